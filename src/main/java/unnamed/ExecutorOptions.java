package unnamed;

/** Options of an executor's task queue; the queue takes none of them yet. */
public final class ExecutorOptions {
}

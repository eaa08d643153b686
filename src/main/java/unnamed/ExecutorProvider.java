package unnamed;

/** Gives the executor that work runs on. */
public interface ExecutorProvider {
    TaskExecutor getExecutor();
}

package unnamed;

/** Stand-in: an executor of the event reporting SDK's injected components; it is only handed on. */
public interface ExecutorSource {
}

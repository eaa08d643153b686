package unnamed;

/**
 * The ads SDK's crash reporter: report(Throwable) records an uncaught exception; the other two
 * are its suspending steps, re-entered with their continuation, which return the step's result or
 * the suspension marker.
 */
public interface ExceptionReporter {
    void report(Throwable throwable);

    Object report(Object argument, int flags, ContinuationBase continuation);

    Object report(ContinuationBase continuation);
}

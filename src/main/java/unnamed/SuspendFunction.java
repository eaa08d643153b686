package unnamed;

/** A suspending function whose state machine a continuation re-enters: b runs it with an argument and the continuation. */
public interface SuspendFunction {
    Object b(Object argument, ContinuationBase continuation);
}

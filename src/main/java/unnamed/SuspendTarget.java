package unnamed;

/** A suspending call; resuming its SuspendingContinuation2 re-enters execute with it. */
public interface SuspendTarget {
    Object execute(Object argument, ContinuationBase continuation);
}

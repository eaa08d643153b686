package unnamed;

/** A suspending call; resuming its SuspendingContinuation re-enters execute with it. */
public interface CoroutineOwner {
    Object execute(ContinuationBase continuation);
}

package unnamed;

/** A suspending call of a float; resuming its ResultCapturingContinuation re-enters invoke with it. */
public interface SuspendInvoker {
    Object invoke(float value, ContinuationBase continuation);
}

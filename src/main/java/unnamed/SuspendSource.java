package unnamed;

/** A suspending load; resuming its ResultContinuation re-enters load with it. */
public interface SuspendSource {
    Object load(ContinuationBase continuation);
}

package unnamed;

/** A collector of states; resuming its SuspendLambdaState re-enters collect with it. */
public interface StateCollector {
    Object collect(Object value, ContinuationBase continuation);
}

package unnamed;

/** A collector that transforms what it collects; resuming its SuspendContinuationNested re-enters collect. */
public interface TransformingCollector {
    Object collect(Object value, ContinuationBase continuation);
}

package unnamed;

/**
 * A per-position measure of laid-out text, such as the direction of the run a position is in.
 */
public interface SpanMetrics {
    int metricAt(int offset);
}

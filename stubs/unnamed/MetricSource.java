package unnamed;

/** Stand-in: the source of the metrics of the event reporting SDK's injected components; it is only handed on. */
public interface MetricSource {
}

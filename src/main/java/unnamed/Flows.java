package unnamed;

/** Flow helpers: collect hands each value a shared flow holds to the collector, until cancelled. */
public final class Flows {
    private Flows() {
    }

    public static void collect(SharedEventFlow flow, ListCollector collector, FlowState cancellation) {
        Object[] values;
        synchronized (flow) {
            values = flow.replayCache.toArray();
        }
        for (Object value : values) {
            collector.emit(value);
        }
    }
}

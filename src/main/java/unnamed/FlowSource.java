package unnamed;

/**
 * A flow whose latest value is kept in value, for collectors that read it.
 */
public class FlowSource {
    public volatile Object value;

    /** Collecting hands the latest value to the collector, a function of the value and the continuation. */
    public Object collect(Object collector, Object continuation) {
        return ((BinaryFunction) collector).invoke(value, continuation);
    }
}

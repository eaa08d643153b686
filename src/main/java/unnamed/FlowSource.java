package unnamed;

/**
 * A flow whose latest value is kept in value, for collectors that read it.
 */
public class FlowSource {
    public volatile Object value;
}

package unnamed;

/** The builder of a generated message, made from its default instance. */
public final class ConfigMessage5Builder extends ContinuationBase2 {
    public ConfigMessage5Builder(Object defaultInstance) {
        super(defaultInstance);
    }
}

package unnamed;

/** The builder of a generated message, made from its default instance. */
public final class DefaultBuilder extends ContinuationBase2 {
    public DefaultBuilder(Object defaultInstance) {
        super(defaultInstance);
    }
}

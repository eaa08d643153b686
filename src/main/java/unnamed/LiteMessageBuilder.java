package unnamed;

/** The builder of a generated message, made from its default instance. */
public final class LiteMessageBuilder extends ContinuationBase2 {
    public LiteMessageBuilder(Object defaultInstance) {
        super(defaultInstance);
    }
}

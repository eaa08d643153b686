package unnamed;

/** The builder of a generated message, made from its default instance. */
public final class MessageFactory extends ContinuationBase2 {
    public MessageFactory(Object defaultInstance) {
        super(defaultInstance);
    }
}

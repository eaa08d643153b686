package unnamed;

/** The builder of ProtoMessage7 messages, made from the default instance. */
public final class s8b extends ContinuationBase2 {
    public s8b(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

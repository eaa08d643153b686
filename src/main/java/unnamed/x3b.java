package unnamed;

/** The builder of ProtoMessage10 messages, made from the default instance. */
public final class x3b extends ContinuationBase2 {
    public x3b(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

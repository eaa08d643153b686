package unnamed;

/** The builder of ProtoMessage7 messages, made from the default instance. */
public final class ProtoMessage7Builder extends ContinuationBase2 {
    public ProtoMessage7Builder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

package unnamed;

/** The builder of ProtoConfig, ProtoMessage3 and ProtoMessage8 messages, made from the default instance. */
public final class ProtoBuilder extends ContinuationBase2 {
    public ProtoBuilder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

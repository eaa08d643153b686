package unnamed;

/** The builder of ProtoMessageLite messages, made from the default instance. */
public final class ProtoMessageLiteBuilder extends ContinuationBase2 {
    public ProtoMessageLiteBuilder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

package unnamed;

/** The builder of ProtoMessage2 messages, made from the default instance. */
public final class ProtoMessage2Builder extends ContinuationBase2 {
    public ProtoMessage2Builder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

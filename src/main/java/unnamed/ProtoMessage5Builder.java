package unnamed;

/** The builder of ProtoMessage5 messages, made from the default instance. */
public final class ProtoMessage5Builder extends ContinuationBase2 {
    public ProtoMessage5Builder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

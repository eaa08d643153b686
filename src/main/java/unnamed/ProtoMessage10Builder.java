package unnamed;

/** The builder of ProtoMessage10 messages, made from the default instance. */
public final class ProtoMessage10Builder extends ContinuationBase2 {
    public ProtoMessage10Builder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

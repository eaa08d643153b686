package unnamed;

/** The builder of ProtoTextMessage messages, made from the default instance. */
public final class NewMessageInstance extends ContinuationBase2 {
    public NewMessageInstance(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

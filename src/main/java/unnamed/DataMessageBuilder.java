package unnamed;

/** The builder of ProtoDataMessage messages, made from the default instance. */
public final class DataMessageBuilder extends ContinuationBase2 {
    public DataMessageBuilder(BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}

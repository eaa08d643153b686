package unnamed;

public final class MessageBuilder extends ContinuationBase2 {
    public MessageBuilder(ContinuationArg continuationArg) {
        super(continuationArg);
    }
}

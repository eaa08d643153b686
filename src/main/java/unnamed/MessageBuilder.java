/*
 * Passes a BaseMessage to ContinuationBase2 and adds no behaviour of its own.
 */
package unnamed;

public final class MessageBuilder extends ContinuationBase2 {
    public MessageBuilder(BaseMessage continuationArg) {
        super(continuationArg);
    }
}

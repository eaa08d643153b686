/*
 * Adds nothing to ContinuationBase2; the constructor just passes the message to it.
 */
package unnamed;

public final class MessageCopier extends ContinuationBase2 {

    public MessageCopier(ContinuationArg messageLite) {
        super(messageLite);
    }
}

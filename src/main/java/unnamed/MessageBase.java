package unnamed;

/**
 * A generated lite message whose generated method is written as dispatch with a MessageBase
 * argument, or as newMessage; each hands on to the next, so a message writes one of them.
 */
public abstract class MessageBase extends ContinuationArg {
    @Override
    public Object dispatch(int method, ContinuationArg argument) {
        return dispatch(method, (MessageBase) argument);
    }

    public Object dispatch(int method, MessageBase other) {
        return newMessage(method);
    }

    public Object newMessage(int method) {
        throw new UnsupportedOperationException("No generated method in " + getClass().getName());
    }
}

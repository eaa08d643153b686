package unnamed;

/**
 * A small shared token: the key a context element is stored under, the lock or marker an owner
 * keeps, or an event handed to listeners. The byte tells which use made it. As an event it is a
 * function of one listener: a listener that runs is run.
 */
public final class ReceiverEvent implements ContextKey, CollectionPredicate {
    /** The event that tells listeners to clear their selection. */
    public static final ReceiverEvent CLEAR = new ReceiverEvent((byte) 1);
    /** The event that an action trigger sends to each of its listeners. */
    public static final ReceiverEvent DEFAULT = new ReceiverEvent((byte) 0);

    public final byte kind;

    public ReceiverEvent(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object listener) {
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
        return null;
    }
}

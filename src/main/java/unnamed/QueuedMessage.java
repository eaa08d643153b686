package unnamed;

/** A message waiting in a session's write queue. */
public final class QueuedMessage {
    public final Object message;

    public QueuedMessage(Object message) {
        this.message = message;
    }
}

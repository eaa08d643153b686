package unnamed;

/** An event to deliver in a transaction: the format it carries and the listener to tell. */
public final class DispatchEvent {
    public final Transaction transaction;
    public final Format format;
    public final ResultListener listener;

    public DispatchEvent(Transaction transaction, Format format, ResultListener listener) {
        this.transaction = transaction;
        this.format = format;
        this.listener = listener;
    }
}

package unnamed;

/** Kind 1: deletes the warranty entry being edited, after the user confirmed. */
public final class DeleteRunnable implements Runnable {
    public final MonthsPrefsStore store;
    public final byte kind;

    public DeleteRunnable(MonthsPrefsStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public final void run() {
        store.deleteEntry();
    }
}

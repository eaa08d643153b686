package unnamed;

/**
 * Tells the listener, on the UI thread, that a desktop page was synced: {@code 1} when its stored
 * items were replaced, {@code 0} when the page had none to replace.
 */
public final class HomeSyncResultTask implements Runnable {

    public final HomeSyncCallback listener;
    public final byte kind;

    public HomeSyncResultTask(HomeSyncCallback listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onSynced(kind == 1);
        }
    }
}

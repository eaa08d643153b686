package unnamed;

import java.util.Objects;

/**
 * type picks the branch in run: 0 calls onTimeout, 1 dispatches through the owner, 2 calls
 * onDelay, and 3 and 4 refresh a file explorer. Each constructor fixes the type.
 */
public final class DelayedTask implements Runnable {
    public final byte type;
    public final Object target;
    public final long delay;

    public DelayedTask(DeferredCallback receiver, long delay
    ) {
        this.type = 1;
        this.target = receiver;
        this.delay = delay;
    }

    public DelayedTask(HubDispatcher dispatcher, long delay
    ) {
        this.type = 2;
        this.delay = delay;
        this.target = Objects.requireNonNull(dispatcher);
    }

    public DelayedTask(Callback adListener, long delay) {
        this.type = 0;
        this.delay = delay;
        this.target = Objects.requireNonNull(adListener);
    }

    /**
     * A file explorer's refresh once its views are laid out: kind 1 (type 3) refreshes the lists
     * after a folder was made, kind 2 (type 4) recomputes the bars for the width it got.
     */
    public DelayedTask(FileListFragment fragment, byte kind) {
        this.type = (byte) (kind + 2);
        this.delay = 0L;
        this.target = Objects.requireNonNull(fragment);
    }

    @Override
    public final void run() {
        byte type = this.type;
        long delay = this.delay;
        Object target = this.target;
        if (type == 3) {
            ((FileListFragment) target).refreshUi();
        } else if (type == 4) {
            ((FileListFragment) target).updateCommandBar();
        } else if (type != 0) {
            if (type != 1) {
                HubDispatcher dispatcher = (HubDispatcher)target;
                Callback callback = ((DataCollectionManager)dispatcher.source).callback;
                DataCollectionManager.checkInitialized(callback);
                callback.onDelay(delay);
                // pending is cleared only after onDelay returns. If checkInitialized or onDelay
                // throws, pending stays set.
                dispatcher.pending = null;
            } else {
                ((DeferredCallback)target).owner.dispatch(true, delay);
            }
        } else {
            ((Callback)target).onTimeout(delay);
        }
    }
}

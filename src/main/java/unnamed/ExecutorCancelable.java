package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Cancels queued work (kind 1): sets the flag the work checks before it runs. */
public final class ExecutorCancelable implements Runnable {
    public final AtomicBoolean cancelled;
    public final byte kind;

    public ExecutorCancelable(AtomicBoolean cancelled, byte kind) {
        this.cancelled = cancelled;
        this.kind = kind;
    }

    @Override
    public void run() {
        cancelled.set(true);
    }
}

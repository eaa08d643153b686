package unnamed;

/** Hands a finished request task's state and value to its callback. */
public final class FutureCallbackRunner implements Runnable {
    public final AdRequestTask task;
    public final CacheKeyCallback callback;
    public final byte kind;

    public FutureCallbackRunner(AdRequestTask task, CacheKeyCallback callback, byte kind) {
        this.task = task;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(task.state, task.value);
    }
}

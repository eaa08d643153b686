package unnamed;

/**
 * A thread waiting for a future's value, in the future's stack of waiters: a (the thread, null
 * once it is released) and b (the next waiter). FutureUpdaters and AtomicFields update both by
 * these names. TOMBSTONE marks a stack that is closed because the value is set.
 */
public final class WaiterNode {
    public static final WaiterNode TOMBSTONE = new WaiterNode(false);

    public volatile Thread a;
    public volatile WaiterNode b;

    WaiterNode(boolean unused) {
    }

    public WaiterNode() {
        AtomicFields.WAITER_THREAD.lazySet(this, Thread.currentThread());
    }

    /** Wakes the waiting thread and lets it go. */
    public void unpark() {
        Thread thread = a;
        if (thread != null) {
            a = null;
            java.util.concurrent.locks.LockSupport.unpark(thread);
        }
    }
}

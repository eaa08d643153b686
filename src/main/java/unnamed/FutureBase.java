package unnamed;

import java.util.concurrent.Executor;

/**
 * A future settled once through an atomic update of its value (SENTINEL stands for a null
 * value). complete then releases the threads that wait for it and runs its listeners, each on
 * its executor, in the order that they were added.
 */
public abstract class FutureBase extends CallbackFuture {
    public static final Object SENTINEL = new Object();
    public static final AtomicHelperBase atomicHelper = newHelper();
    public static final ClassLogger logger = new ClassLogger(FutureBase.class, (byte) 0);

    private static AtomicHelperBase newHelper() {
        try {
            return new StateFieldUpdaters();
        } catch (Throwable e) {
            return new LockingStateHelper();
        }
    }

    public static void complete(FutureBase future) {
        WaiterNode waiters;
        synchronized (future) {
            waiters = future.waiters;
            future.waiters = WaiterNode.TOMBSTONE;
        }
        for (WaiterNode waiter = waiters; waiter != null && waiter != WaiterNode.TOMBSTONE; waiter = waiter.b) {
            waiter.unpark();
        }
        ListenerNode listeners;
        synchronized (future) {
            listeners = future.listeners;
            future.listeners = ListenerNode.TOMBSTONE;
        }
        ListenerNode reversed = null;
        for (ListenerNode node = listeners; node != null && node != ListenerNode.TOMBSTONE; ) {
            ListenerNode next = node.next;
            node.next = reversed;
            reversed = node;
            node = next;
        }
        for (ListenerNode node = reversed; node != null; node = node.next) {
            Executor executor = node.executor;
            try {
                executor.execute(node.task);
            } catch (RuntimeException e) {
                logger.get().log(java.util.logging.Level.SEVERE,
                        "RuntimeException while executing runnable " + node.task + " with executor " + executor, e);
            }
        }
    }
}

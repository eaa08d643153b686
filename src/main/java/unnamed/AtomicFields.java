/*
 * Holds shared atomic field updaters, built once when the class loads, so futures and their waiter
 * nodes can compare-and-set fields without locks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** The atomic updaters of the fields of futures (CallbackFuture) and of their waiters (WaiterNode). */
public final class AtomicFields {
    private AtomicFields() {
    }

    /**
     * newUpdater finds each field by its name string, and that field must be volatile and of the
     * given type, so renaming or retyping a target field makes this class fail to initialize.
     */
    public static final AtomicReferenceFieldUpdater<WaiterNode, Thread> WAITER_THREAD =
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "a");
    public static final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> WAITER_NEXT =
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "b");
    public static final AtomicReferenceFieldUpdater<CallbackFuture, WaiterNode> WAITERS =
            AtomicReferenceFieldUpdater.newUpdater(CallbackFuture.class, WaiterNode.class, "waiters");
    public static final AtomicReferenceFieldUpdater<CallbackFuture, ListenerNode> LISTENERS =
            AtomicReferenceFieldUpdater.newUpdater(CallbackFuture.class, ListenerNode.class, "listeners");
    public static final AtomicReferenceFieldUpdater<CallbackFuture, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(CallbackFuture.class, Object.class, "value");
}

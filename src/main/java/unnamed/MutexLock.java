package unnamed;

import java.util.ArrayDeque;

/**
 * A lock for coroutines: lock takes it when it is free (answering Unit), or queues the caller's
 * continuation and answers COROUTINE_SUSPENDED; unlock hands it to the first waiter, resuming it,
 * or frees it.
 */
public final class MutexLock {
    private final ArrayDeque<Object> waiters = new ArrayDeque<>();
    private boolean locked;

    public Object lock(Object continuation) {
        synchronized (this) {
            if (!locked) {
                locked = true;
                return Unit.INSTANCE;
            }
            waiters.add(continuation);
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public void unlock() {
        Object next;
        synchronized (this) {
            if (!locked) {
                throw new IllegalStateException("This mutex is not locked");
            }
            next = waiters.poll();
            if (next == null) {
                locked = false;
                return;
            }
        }
        if (next instanceof ResumeWithContinuation) {
            ((ResumeWithContinuation) next).d(Unit.INSTANCE);
        }
    }
}

package unnamed;

import java.util.ArrayDeque;

/**
 * A thread's queue of continuations resumed without a dispatcher. useCount counts the resumes
 * running on the thread: an unconfined one adds 1 << 32, so a count of at least that means one
 * is running and nested ones are queued instead of run in place.
 */
public final class EventLoop {
    private static final long UNCONFINED = 1L << 32;

    public long useCount;
    private final ArrayDeque<DispatchedTask> unconfinedQueue = new ArrayDeque<>();

    public void incrementUseCount(boolean unconfined) {
        useCount += unconfined ? UNCONFINED : 1L;
    }

    public void decrementUseCount(boolean unconfined) {
        useCount -= unconfined ? UNCONFINED : 1L;
    }

    public void dispatchUnconfined(DispatchedTask task) {
        unconfinedQueue.addLast(task);
    }

    /** Runs the next queued continuation; false when none was queued. */
    public boolean processUnconfinedEvent() {
        DispatchedTask task = unconfinedQueue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}

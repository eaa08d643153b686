package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Runs queued runnables one after another on an executor. running counts the pump's live
 * workers, changed through counterUpdater under lock.
 */
public class TaskPump {

    public static final AtomicIntegerFieldUpdater<TaskPump> counterUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskPump.class, "running");

    public final Object lock = new Object();
    public final Executor executor;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public volatile int running;

    public TaskPump(Executor executor) {
        this.executor = executor;
    }

    /** The next runnable, or null when the queue is empty, in which case the worker stops. */
    public Runnable poll() {
        synchronized (lock) {
            Runnable next = queue.poll();
            if (next == null) {
                counterUpdater.decrementAndGet(this);
            }
            return next;
        }
    }
}

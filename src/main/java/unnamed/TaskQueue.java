package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Queued tasks waiting for a worker, taken in order. pendingCount counts the workers that have
 * asked for work. A task that finishes with a delay of 0 or more goes back to the end of the
 * queue.
 */
public class TaskQueue {

    public final ArrayDeque<Object> items = new ArrayDeque<>();
    public final Logger logger = Logger.getLogger(TaskQueue.class.getName());
    public int pendingCount;

    /** The next task, or null when none waits; the worker that asked stops counting as pending. */
    public synchronized QueuedTask next() {
        Object task = items.poll();
        if (pendingCount > 0) {
            pendingCount--;
        }
        return (QueuedTask) task;
    }

    public synchronized void finish(QueuedTask task, long nextRun, boolean reschedule) {
        if (reschedule && nextRun >= 0) {
            items.addLast(task);
        }
    }

    public synchronized void submit(DelayedTask4 task) {
        items.addLast(task);
    }
}

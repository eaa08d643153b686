package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs tasks one at a time, in order, on an executor; lock guards the queue. */
public final class SerialTaskQueue implements Executor {
    public final Object lock = new Object();
    public final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            tasks.add(new MultiTaskRunnable((byte) 21, task, this, false));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /** Starts the next queued task, if any; the caller holds lock. */
    public void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}

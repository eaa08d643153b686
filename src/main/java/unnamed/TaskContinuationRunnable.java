package unnamed;

/** Runs a task continuation on a thread of its own executor (kind 0). */
public final class TaskContinuationRunnable implements Runnable {
    public final Runnable task;
    public final byte kind;

    public TaskContinuationRunnable(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}

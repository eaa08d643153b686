package unnamed;

/** Runs a database task on the app's worker; a failure is logged and goes no further. */
public final class TaskWrapper implements Runnable {
    public final Runnable task;
    public final byte kind;

    public TaskWrapper(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Logger3.logError("TaskWrapper", e);
        }
    }
}

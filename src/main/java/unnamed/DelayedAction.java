package unnamed;

/** Runs ActivityActionTask kind on the task's payload later; cancelling it first keeps it from running. */
public final class DelayedAction implements Runnable {
    public final ActivityActionTask task;
    public final byte kind;

    public DelayedAction(ActivityActionTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ActivityActionTask(task.payload, kind).run();
    }
}

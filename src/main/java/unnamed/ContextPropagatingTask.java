package unnamed;

/**
 * Runs a task in the context it was queued from (kind 25: a log record of PathUtils.logAsync), then
 * marks it done.
 */
public final class ContextPropagatingTask implements Runnable {
    public final TaskRunFlag pending;
    public final PropagatedContext context;
    public final Runnable task;
    public final byte kind;

    public ContextPropagatingTask(TaskRunFlag pending, PropagatedContext context, Runnable task, byte kind) {
        this.pending = pending;
        this.context = context;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        PropagatedContext previous = CurrentTaskContext.attach(context);
        try {
            task.run();
        } finally {
            CurrentTaskContext.attach(previous);
            pending.done = true;
        }
    }
}

package unnamed;

/** Turns a finished task into the next result; by default that is the task's own result. */
public interface TaskContinuation extends PendingTask.Continuation {
    @Override
    default Object recover(PendingTask task) {
        return task.getResult();
    }
}

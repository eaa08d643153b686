package unnamed;

/** Turns a finished task into the next result; by default the task itself is handed on. */
public interface TaskContinuation {
    default Object recover(PendingTask task) {
        return task;
    }
}

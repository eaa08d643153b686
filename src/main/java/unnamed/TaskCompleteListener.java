package unnamed;

/** Told when a task has completed, successfully or not. */
public interface TaskCompleteListener {
    void onTaskComplete(TaskResult task);
}

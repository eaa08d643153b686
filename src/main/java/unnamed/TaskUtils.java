package unnamed;

/** Tasks that are already complete with a result. */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static Task2 forResult(Object result) {
        return Task2.forResult(result);
    }

    /** A message task that is complete with the result. */
    public static MessageTask completed(Object result) {
        MessageTask task = new MessageTask();
        task.setResult(result);
        return task;
    }
}

package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Tasks made from values and from work. */
public final class TaskUtil {
    private TaskUtil() {
    }

    public static PendingTask forResult(Object result) {
        return PendingTask.completed(result);
    }

    /** A task that completes with the callable's result, or its exception, run on the executor. */
    public static PendingTask call(Callable callable, Executor executor) {
        PendingTask task = new PendingTask();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}

package unnamed;

import java.util.concurrent.Executor;

/**
 * Lets a task pump hand its loop back to its executor, so a long run of tasks does not keep one
 * thread from other work.
 */
public final class GuardUtils {

    private GuardUtils() {
    }

    /** True when the pump has an executor to go back to. */
    public static boolean tryAcquire(Executor executor, TaskPump pump) {
        return executor != null;
    }

    public static void dispatch(Executor executor, TaskPump pump, Runnable continuation) {
        executor.execute(continuation);
    }
}

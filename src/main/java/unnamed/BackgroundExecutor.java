package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs work off the main thread, on the shared background pool: as an Executor for the work that
 * is handed one, and statically for the launcher's own background jobs.
 */
public final class BackgroundExecutor implements Executor {

    @Override
    public void execute(Runnable task) {
        ThreadPools.BACKGROUND.execute(task);
    }

    public static void execute(ArgsRunnable task) {
        ThreadPools.BACKGROUND.execute(task);
    }

    public static void execute(BackgroundTask task) {
        ThreadPools.BACKGROUND.execute(task);
    }

    public static void execute(ContextTask task) {
        ThreadPools.BACKGROUND.execute((Runnable) task);
    }

    public static void execute(RefreshTask task) {
        ThreadPools.BACKGROUND.execute(task);
    }
}

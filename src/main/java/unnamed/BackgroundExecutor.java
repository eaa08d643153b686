package unnamed;

/** Runs the launcher's background jobs off the main thread, on the shared background pool. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        ThreadPools.BACKGROUND.execute(task);
    }
}

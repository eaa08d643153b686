package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker thread for short desktop jobs that must not run on the UI thread. */
public final class BackgroundTasks {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundTasks() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}

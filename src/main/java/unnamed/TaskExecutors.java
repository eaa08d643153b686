package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Executors that task listeners are dispatched on.
 */
public final class TaskExecutors {

    /** Runs listeners on the main thread. */
    public static final WorkerExecutor MAIN_EXECUTOR = new WorkerExecutor(new Handler(Looper.getMainLooper()));

    private TaskExecutors() {
    }
}

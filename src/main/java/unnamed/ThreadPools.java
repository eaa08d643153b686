package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The thread pools of the ads and config code: one pool for work, one thread for callbacks. */
public final class ThreadPools {

    private static final ExecutorService WORK = Executors.newCachedThreadPool();
    private static final ExecutorService CALLBACK_THREAD = Executors.newSingleThreadExecutor();

    public static final SafeExecutor BACKGROUND = new SafeExecutor(WORK);
    public static final SafeExecutor CALLBACKS = new SafeExecutor(CALLBACK_THREAD);
    public static final SafeExecutor executor = BACKGROUND;
    public static final SafeExecutor sharedExecutor = BACKGROUND;
    public static final SafeExecutor defaultExecutor = BACKGROUND;
    public static final SafeExecutor defaultPool = BACKGROUND;
    /** Runs each task at once on the calling thread. */
    public static final Executor DEFAULT = Runnable::run;

    private ThreadPools() {
    }
}

/*
 * Every pool comes from newPool. The shared four-thread pool runs the single-argument task
 * methods, and the two-argument methods either build a new pool or pass the task to the caller's
 * executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Background thread pools: a shared one for fire-and-forget work, and new fixed pools. */
public final class ExecutorFactory {
    private static final ThreadPoolExecutor SHARED = newPool(4, null);

    private ExecutorFactory() {
    }

    /** A pool of at most size threads that end after a second idle; factory may be null. */
    public static ThreadPoolExecutor newPool(int size, ThreadFactory factory) {
        // Core and maximum size are equal and the queue is unbounded, so the pool never passes
        // size threads and extra tasks wait in the queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        // Core threads also end after one idle second, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        if (factory != null) {
            pool.setThreadFactory(factory);
        }
        return pool;
    }

    public static ThreadPoolExecutor create(int size, ThreadFactory factory) {
        return newPool(size, factory);
    }

    public static ThreadPoolExecutor createPool(int size, ThreadFactory factory) {
        return newPool(size, factory);
    }

    public static void execute(Runnable task) {
        SHARED.execute(task);
    }

    public static void runAsync(Runnable task) {
        SHARED.execute(task);
    }

    public static void runBackground(Runnable task) {
        SHARED.execute(task);
    }

    /**
     * An exception thrown by the task is kept in the returned Future instead of reaching the pool
     * thread.
     */
    public static Future<?> submit(Runnable task) {
        return SHARED.submit(task);
    }

    public static void runOn(Executor executor, Runnable task) {
        executor.execute(task);
    }

    public static void post(Executor executor, Runnable task) {
        executor.execute(task);
    }
}

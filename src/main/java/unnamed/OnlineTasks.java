package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Online requests: each runs on a worker, and its answer, or null when it fails, goes to the callback on the main thread. */
public final class OnlineTasks {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnlineTasks() {
    }

    public static Future<?> submit(Consumer<Object> callback, Callable<?> task) {
        return executor.submit(() -> {
            Object result;
            try {
                result = task.call();
            } catch (Exception e) {
                result = null;
            }
            Object answer = result;
            mainHandler.post(() -> callback.accept(answer));
        });
    }
}

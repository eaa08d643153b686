package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The online matches' requests to the game service, one at a time in order; results come back on
 * the main thread through ActionRunnable kind 28 (a result or an error code such as "offline").
 */
public final class NetworkExecutor {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetworkExecutor() {
    }

    /** Runs {@code task} (a ThrowingTask) in order and hands its result to {@code consumer}. */
    public static void submit(Object consumer, Object task) {
        executor.execute(new ActionRunnable(task, consumer, (byte) 28));
    }

    public static void run(Object consumer, Object task) { submit(consumer, task); }
    public static void enqueue(Object consumer, Object task) { submit(consumer, task); }

    /** Milliseconds left until a deadline the service gave (epoch ms); 0 once it has passed. */
    public static long remainingMillis(long deadline) {
        return deadline <= 0L ? 0L : Math.max(0L, deadline - System.currentTimeMillis());
    }

    /** Loads a match's state; {@code seat} asks for it as seen from that seat (-1 for the default). */
    public static void fetch(Context context, String match, int seat, Object consumer) {
        final Context app = context.getApplicationContext();
        submit(consumer, (ThrowingTask) () -> new GameState2(BackgroundExecutors.request(app, "GET",
                "/matches/" + match + (seat >= 0 ? "?seat=" + seat : ""), null)));
    }

    /** Deletes a finished or abandoned match from the player's list. */
    public static void remove(Context context, String match, Object consumer) {
        final Context app = context.getApplicationContext();
        submit(consumer, (ThrowingTask) () -> BackgroundExecutors.request(app, "DELETE", "/matches/" + match, null));
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a renamed coroutines library's default delay, reached as e71.a: postDelayed runs a
 * block after a delay on the main thread, and the handle's dispose cancels it if it has not run.
 */
public final class e71 {
    public static final e71 a = new e71();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private e71() {
    }

    public ScheduledHandle postDelayed(long delayMillis, Runnable block, CoroutineElement context) {
        handler.postDelayed(block, Math.max(0L, delayMillis));
        return () -> handler.removeCallbacks(block);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for kotlinx.coroutines' DefaultDelay, reached as DefaultDelay.a: postDelayed runs a
 * block after a delay on the main thread, and the handle's dispose cancels it if it has not run.
 */
public final class DefaultDelay {
    public static final DefaultDelay a = new DefaultDelay();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DefaultDelay() {
    }

    public ScheduledHandle postDelayed(long delayMillis, Runnable block, CoroutineElement context) {
        handler.postDelayed(block, Math.max(0L, delayMillis));
        return () -> handler.removeCallbacks(block);
    }
}

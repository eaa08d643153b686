package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Runs off the main thread once the explorer has changed files, then hands the desktop refresh to
 * the main thread.
 */
public final class DesktopRefreshWorker implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final DesktopRefreshCallback callback;

    public DesktopRefreshWorker(MainActivity activity, DesktopRefreshCallback callback, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(callback);
        }
    }
}

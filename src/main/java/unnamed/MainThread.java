package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The id of the main thread, and a handler that runs work on it. */
public final class MainThread {
    public static final long ID = Looper.getMainLooper().getThread().getId();
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}

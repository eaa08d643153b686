package unnamed;

import android.os.Looper;

/** Tells what kind of thread the caller is on. */
public final class ThreadChecker {
    public boolean isBackgroundThread() {
        return Looper.myLooper() != Looper.getMainLooper();
    }

    /** Blocking work is allowed off the main thread only. */
    public boolean isBlockingThread() {
        return isBackgroundThread();
    }
}

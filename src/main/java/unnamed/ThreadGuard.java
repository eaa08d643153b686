package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Checks of the thread that work runs on, the main thread's handler, and step preparation. */
public final class ThreadGuard {
    private static Handler mainHandler;

    private ThreadGuard() {
    }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static void check() {
        checkMainThread();
    }

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Readies the sink for a step at the timer's current group, offset groups on. The table keeps
     * no parent links, so the sink already stands where the step applies.
     */
    public static void prepare(FrameTimer timer, FrameSink sink, int offset) {
    }
}

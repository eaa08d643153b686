package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Holds main-thread work back until the first-run setup has finished: work queued in pending
 * while ready is false is posted to the main thread by finish().
 */
public final class MainThreadBus {
    public static final Object lock = new Object();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ArrayList<Runnable> pending = new ArrayList<>();
    public static boolean ready;
    private static boolean started;

    private MainThreadBus() {
    }

    /** Starts the setup once, off the main thread. */
    public static void init(Context context) {
        synchronized (MainThreadBus.class) {
            if (started) {
                return;
            }
            started = true;
        }
        Context appContext = context.getApplicationContext();
        ExecutorFactory.execute(new StartupTask(appContext, (byte) 3));
    }

    /** The first-run setup: makes sure the app's private folders exist. */
    public static void setup(Context context) {
        synchronized (lock) {
            context.getFilesDir().mkdirs();
            context.getCacheDir().mkdirs();
        }
    }

    /** Marks the setup done and posts the work that waited for it. */
    public static void finish() {
        ArrayList<Runnable> waiting;
        synchronized (MainThreadBus.class) {
            ready = true;
            started = true;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : waiting) {
            handler.post(runnable);
        }
    }
}

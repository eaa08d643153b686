package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

/** The main thread's handler, and requests whose answer is wanted there (through the shared workers). */
public final class MainHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = BackgroundExecutors.executor;

    private MainHandler() {
    }

    public static void submit(Object callback, Object task) {
        BackgroundExecutors.submit(callback, task);
    }
}

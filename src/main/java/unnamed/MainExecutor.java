package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on the main thread, after what is already queued there. */
public final class MainExecutor implements Executor {
    public static final MainExecutor instance = new MainExecutor();
    public static final MainExecutor EXECUTOR = instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}

package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Holds a binding of the main activity, for deferred work on it; running it runs ActivityActionTask kind on the main thread. */
public final class ActivityBinding implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ActivityBinding(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new ActivityActionTask(this, kind));
    }
}

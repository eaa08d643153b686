package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Holds the main activity that owns deferred work; running it runs ActivityActionTask kind on the main thread. */
public final class ActivityOwner implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ActivityOwner(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new ActivityActionTask(this, kind));
    }
}

package unnamed;

/** Holds the activity that deferred work acts on; running it runs ActivityActionTask kind on the main thread. */
public final class ActivityContainer implements Runnable {
    public final Object activity;
    public final byte kind;

    public ActivityContainer(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new ActivityActionTask(this, kind));
    }
}

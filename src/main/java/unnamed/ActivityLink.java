package unnamed;

/** Holds a link to the activity that deferred work acts on; running it runs ActivityActionTask kind on the main thread. */
public final class ActivityLink implements Runnable {
    public final Object activity;
    public final byte kind;

    public ActivityLink(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new ActivityActionTask(this, kind));
    }
}

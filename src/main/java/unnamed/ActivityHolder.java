package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Holds the main activity for deferred work; running it runs ActivityActionTask kind there.
 * MainActivityTask2 is one too: ActivityActionTask reads the activity of either.
 */
public class ActivityHolder implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ActivityHolder(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ActivityHolder(MainActivityTask2 task, byte kind) {
        this(task.activity, kind);
    }

    /**
     * Kind 0 is MainActivityTask2 case 5's callback, run once the remove-ads icon is placed: it
     * records the placement, which case 5 reads so the icon is placed only once.
     */
    @Override
    public void run() {
        if (kind == 0) {
            PrefsUtil.getPrefs(activity).edit().putBoolean("isAdRemoveIconPlaced", true).apply();
            return;
        }
        activity.runOnUiThread(new ActivityActionTask(this, kind));
    }
}

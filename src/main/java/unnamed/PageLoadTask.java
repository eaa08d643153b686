package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Runs once a rebuilt desktop page has loaded: the launcher's own widgets on it update. */
public final class PageLoadTask implements Runnable {
    public final MainActivity activity;
    public final int dpi;

    public PageLoadTask(MainActivity activity, int dpi) {
        this.activity = activity;
        this.dpi = dpi;
    }

    @Override
    public void run() {
        activity.refreshWidgets();
    }
}

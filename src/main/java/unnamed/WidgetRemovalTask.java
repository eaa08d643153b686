package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Releases an app widget whose folder entry is gone and rebuilds the current page. */
public final class WidgetRemovalTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final int widgetId;

    public WidgetRemovalTask(MainActivity activity, int widgetId, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.widgetId = widgetId;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.removeAppWidget(widgetId, activity.view_pager_desktop.getCurrentItem(), true);
    }
}

package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Loads the recent items of the activity's start menu; scrollToEnd shows the newest after loading. */
public final class RecentItemsTask {
    public final MainActivity activity;
    public final boolean scrollToEnd;

    public RecentItemsTask(MainActivity activity, boolean scrollToEnd) {
        this.activity = activity;
        this.scrollToEnd = scrollToEnd;
    }
}

package unnamed;

import android.app.Activity;

/** Removes the notifications of an app from the action center of the activity. */
public final class NotificationRemovalTask {
    public final Activity activity;

    public NotificationRemovalTask(Activity activity) {
        this.activity = activity;
    }
}

package unnamed;

import android.app.Activity;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Stand-in for the rewarded unlock of a locked store item: the app shows a rewarded ad and, once
 * it is watched, unlocks the item and runs onUnlocked. The ad SDK is not part of this build, so no
 * ad loads: the user is told the reward is unavailable, the item stays locked and onUnlocked never
 * runs.
 */
public final class ShareDownloadTask {
    public final Activity activity;
    public final String type;
    public final String itemId;
    public final String title;
    public final Runnable onUnlocked;

    public ShareDownloadTask(Activity activity, String type, String itemId, String title, Runnable onUnlocked) {
        this.activity = activity;
        this.type = type;
        this.itemId = itemId;
        this.title = title;
        this.onUnlocked = onUnlocked;
    }

    public void start() {
        ToastMaker.makeText(activity, R.string.failed_to_get_reward_info, 0).show();
    }

    public void execute() {
        start();
    }
}

package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Offers the paid version for a locked feature. No store is reachable from this build, so the
 * dialog only tells the user that the feature is part of it; nothing is bought or unlocked.
 */
public final class PurchaseDialog {
    public final Activity activity;
    public final String feature;
    public final String itemId;
    public final String itemTitle;
    public final WallpaperCallback onUnlocked;

    public PurchaseDialog(Activity activity, String feature) {
        this(activity, feature, null, null, null);
    }

    /**
     * For one paid item of a store section; onUnlocked would run after a purchase.
     */
    public PurchaseDialog(Activity activity, String feature, String itemId, String itemTitle,
                          WallpaperCallback onUnlocked) {
        this.activity = activity;
        this.feature = feature;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.onUnlocked = onUnlocked;
    }

    public final void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity, R.style.AlertDialogWfm)
                .setTitle(R.string.go_pro)
                .setMessage(R.string.home_tip_pro_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

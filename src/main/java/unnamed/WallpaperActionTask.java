/*
 * Runnable that performs one of two actions on a WallpaperDetailActivity, chosen by the byte given
 * at construction.
 */
package unnamed;

import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;

public final class WallpaperActionTask implements Runnable {
    public final byte action;
    public final WallpaperDetailActivity activity;

    public WallpaperActionTask(WallpaperDetailActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = action;
        WallpaperDetailActivity activity = this.activity;
        switch (i) {
            // Finishing is skipped when the activity is already finishing or destroyed, so a late
            // run does nothing.
            case 0:
                String ignored = WallpaperDetailActivity.G0;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                    break;
                }
                break;

            // Any action other than 0, not only 1, triggers m0.performClick().
            case 1:
            default:
                String ignored2 = WallpaperDetailActivity.G0;
                activity.m0.performClick();
                break;
        }
    }
}

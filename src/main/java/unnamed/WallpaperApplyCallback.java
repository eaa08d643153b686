package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;

/**
 * Runs once a plain image wallpaper has been applied: the wallpaper is recorded among the applied
 * ones, the caller is told one was applied, and the screen closes.
 */
public final class WallpaperApplyCallback implements Runnable {
    public final WallpaperDetailActivity activity;

    public WallpaperApplyCallback(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ToastMaker.make(activity, R.string.applied, 0).show();
        Analytics.track("wallpaper_apply_image");
        activity.saveApplied();
        activity.notifyApplied();
        Intent applied = new Intent();
        applied.putExtra("isWallpaperApplied", true);
        activity.setResult(Activity.RESULT_OK, applied);
        activity.finish();
    }
}

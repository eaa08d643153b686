/*
 * Shows a short toast saying whether the wallpaper was set. WallpaperApplyTask calls onResult from
 * the run it posts back to the UI thread after setBitmap has succeeded or failed.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Told on the main thread whether a wallpaper was applied, and says so.
 */
public final class WallpaperCallback {
    public final byte kind;
    public final Activity activity;

    public WallpaperCallback(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onResult(boolean applied) {
        // The result arrives after a background step, so the screen may have closed by then; no
        // toast is shown in that case.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, applied ? R.string.ap_wallpaper_maker_set_done : R.string.error_setting_wallpaper,
                Toast.LENGTH_SHORT).show();
    }
}

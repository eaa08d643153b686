/*
 * Success callback for a wallpaper download-count update: it keeps the detail activity only to log
 * which wallpaper's count went up.
 */
package unnamed;

import android.util.Log;

import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;

public final class DownloadCountListener implements ErrorCallback2 {
    public final WallpaperDetailActivity activity;

    public DownloadCountListener(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    /**
     * The result object is ignored; the log line reads the activity's current wallpaperId.
     */
    @Override
    public void onSuccess(Object obj) {
        Log.d("WallpaperDetail", "Download count incremented for: " + this.activity.wallpaperId);
    }
}

package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

/**
 * Sets the bitmap as wallpaper on a worker thread. which holds WallpaperManager's FLAG_SYSTEM and
 * FLAG_LOCK bits; the callback hears the result on the main thread.
 */
public final class WallpaperApplyTask implements Runnable {
    public final int which;
    public final WallpaperManager manager;
    public final Bitmap bitmap;
    public final Activity activity;
    public final WallpaperCallback callback;
    public boolean applied;
    public boolean done;

    public WallpaperApplyTask(int which, WallpaperManager manager, Bitmap bitmap, Activity activity,
                              WallpaperCallback callback) {
        this.which = which;
        this.manager = manager;
        this.bitmap = bitmap;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (done) {
            if (callback != null) {
                callback.onResult(applied);
            }
            return;
        }
        try {
            manager.setBitmap(bitmap, null, true, which);
            applied = true;
        } catch (Exception e) {
            Logger3.logError("Wallpaper", e);
        }
        done = true;
        activity.runOnUiThread(this);
    }
}

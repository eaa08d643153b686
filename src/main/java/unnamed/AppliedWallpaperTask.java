package unnamed;

import android.graphics.Bitmap;

/** Run in the background once a chosen wallpaper is applied: keeps its colour, as WallpaperReadyTask does. */
public final class AppliedWallpaperTask implements Runnable {
    public final WallpaperLoadCallback callback;
    public final Bitmap bitmap;
    public final byte kind;

    public AppliedWallpaperTask(WallpaperLoadCallback callback, Bitmap bitmap, byte kind) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        WallpaperReadyTask.storeColor(callback.activity, bitmap);
    }
}

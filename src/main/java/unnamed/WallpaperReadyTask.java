package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Run in the background once the default wallpaper is shown: keeps its colour as
 * "wallpaper_color", the colour that the material-colour setting takes from the wallpaper.
 */
public final class WallpaperReadyTask implements Runnable {
    public final WallpaperLoadCallback callback;
    public final Bitmap bitmap;
    public final byte kind;

    public WallpaperReadyTask(WallpaperLoadCallback callback, Bitmap bitmap, byte kind) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        storeColor(callback.activity, bitmap);
    }

    /** The average colour of a small copy of the wallpaper; nothing is kept for an unreadable one. */
    public static void storeColor(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        Integer color;
        try {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, 32, 32, true);
            color = ColorSampler.dominantColor(small);
        } catch (RuntimeException | OutOfMemoryError e) {
            return;
        }
        if (color != null) {
            PrefsHelper.getPreferences(context.getApplicationContext()).edit().putInt("wallpaper_color", color).apply();
        }
    }
}

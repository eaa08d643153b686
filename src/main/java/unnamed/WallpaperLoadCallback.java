/*
 * Receives loaded wallpaper bitmaps for the main activity. Type 0 applies the bitmap as it is. Any
 * other type first crops and downscales it to fit the screen and a memory limit. Both paths store
 * the bitmap on the activity, set wallpaperMode to 0, refresh, and hand follow-up work to
 * ExecutorFactory. The failure, start and clear callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class WallpaperLoadCallback extends ImageTarget {
    public final byte type;
    public final MainActivity activity;

    public WallpaperLoadCallback(MainActivity mainActivity, byte b) {
        super(0);
        this.type = b;
        this.activity = mainActivity;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        byte b = this.type;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                boolean z = MainActivity.isInitialized;
                // An activity that is no longer valid gets nothing applied, and only a warning is
                // logged.
                if (mainActivity.isActivityValid()) {
                    mainActivity.wallpaperBitmap = bitmap;
                    mainActivity.wallpaperMode = 0;
                    mainActivity.refreshWallpaper();
                    ExecutorFactory.execute(new WallpaperReadyTask(this, bitmap, (byte) 0));
                    return;
                }
                Log.w("MainActivity", "Activity not valid in default wallpaper onResourceReady");
                return;
            default:
                Bitmap bitmap2 = (Bitmap) obj;
                boolean z2 = MainActivity.isInitialized;
                if (mainActivity.isActivityValid()) {
                    DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
                    // A zero screen or bitmap height skips all resizing, which avoids dividing by
                    // zero.
                    if (displayMetrics.heightPixels > 0 && bitmap2.getHeight() > 0) {
                        try {
                            // Keep at most three screen widths at the screen's scale, centred.
                            float f = ((float) bitmap2.getHeight()) / displayMetrics.heightPixels;
                            // For example, on a 1080×2400 screen an 8000×4800 bitmap gives f = 2.0
                            // and max = 6480. The bitmap is cropped starting at x = 760 to
                            // 6480×4800, which is 124,416,000 bytes. The scale factor is then
                            // about 0.7344, giving 4759×3525.
                            int max = Math.max(1, Math.round(displayMetrics.widthPixels * 3 * f));
                            if (bitmap2.getWidth() > max) {
                                bitmap2 = Bitmap.createBitmap(bitmap2, (bitmap2.getWidth() - max) / 2, 0, max, bitmap2.getHeight());
                            }
                            // Scale down so the ARGB bitmap stays within 64 MiB.
                            long width = ((long) bitmap2.getWidth()) * bitmap2.getHeight() * 4;
                            if (width > 67108864) {
                                double sqrt = Math.sqrt(6.7108864E7d / ((double) width));
                                bitmap2 = Bitmap.createScaledBitmap(bitmap2, Math.max(1, (int) (((double) bitmap2.getWidth()) * sqrt)), Math.max(1, (int) (((double) bitmap2.getHeight()) * sqrt)), true);
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            Logger3.d("MainActivity", e);
                        }
                    }
                    Log.i("Wallpaper Apply", "applied (" + bitmap2.getWidth() + "" + bitmap2.getHeight() + ")");
                    mainActivity.wallpaperBitmap = bitmap2;
                    mainActivity.wallpaperMode = 0;
                    mainActivity.refreshWallpaper();
                    // The follow-up task gets the final resized bitmap, not the one that was
                    // loaded.
                    ExecutorFactory.execute(new AppliedWallpaperTask(this, bitmap2, (byte) 0));
                    return;
                }
                Log.w("MainActivity", "Activity not valid in wallpaper apply onResourceReady");
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        byte b = this.type;
    }
}

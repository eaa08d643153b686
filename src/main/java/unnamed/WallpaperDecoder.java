/*
 * Decodes the bundled wallpaper resource at a reduced size, scales it to cover the target area,
 * and posts the result to the given Handler. Decoding reads the resource twice: first only the
 * bounds, then the pixels with a sample size chosen from those bounds. Nothing is posted when
 * decoding fails or the host has been cancelled.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.InputStream;

public final class WallpaperDecoder implements Runnable {
    public final SizeAdjuster host;
    public final Resources resources;
    public final int targetWidth;
    public final int targetHeight;
    public final float scale;
    public final Handler handler;

    public WallpaperDecoder(SizeAdjuster host, Resources resources, int targetWidth, int targetHeight, float scale, Handler handler) {
        this.host = host;
        this.resources = resources;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.scale = scale;
        this.handler = handler;
    }

    @Override
    public final void run() {
        SizeAdjuster host = this.host;
        Resources resources = this.resources;
        int targetW = this.targetWidth;
        int targetH = this.targetHeight;
        float scale = this.scale;
        Handler handler = this.handler;
        // Priority 10 is Android's background thread priority, so this decode yields to UI work.
        android.os.Process.setThreadPriority(10);
        // Halved targets let the sampled image fall below target size; the scaling step later
        // enlarges it to cover.
        int reqWidth = targetW / 2;
        int reqHeight = targetH / 2;
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            try (InputStream stream = resources.openRawResource(R.drawable.background_wallpaper)) {
                BitmapFactory.decodeStream(stream, null, options);
            }

            // A resource that cannot be decoded leaves these bounds at or below zero, so bitmap
            // stays null.
            if (options.outWidth > 0 && options.outHeight > 0) {
                BitmapFactory.Options loadOptions = new BitmapFactory.Options();
                int sampleSize = 1;
                // Largest power-of-two sample size that keeps the image at least half the target size
                while (true) {
                    // Example: a 4000x3000 image with target 1080x1920 gives req 540x960; sample 1
                    // passes with 2000x1500, sample 2 fails since 3000/2/2 = 750 < 960, so 2 is
                    // used and the decode is 2000x1500.
                    int scaledW = (options.outWidth / sampleSize) / 2;
                    if (scaledW < reqWidth || (options.outHeight / sampleSize) / 2 < reqHeight) {
                        break;
                    }
                    sampleSize *= 2;
                }
                loadOptions.inSampleSize = sampleSize;
                loadOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap decoded;
                try (InputStream stream = resources.openRawResource(R.drawable.background_wallpaper)) {
                    decoded = BitmapFactory.decodeStream(stream, null, loadOptions);
                }
                bitmap = decoded;
            }
        } catch (Exception | OutOfMemoryError e) {
            Log.w("IntroGloss", "wallpaper not decoded: " + e);
        }

        if (bitmap != null) {
            boolean cancelled = host.cancelled;
            if (!cancelled) {
                float widthRatio = (float) targetW / bitmap.getWidth();
                float heightRatio = (float) targetH / bitmap.getHeight();
                // Example: a 2000x1500 bitmap and target 1080x1920 give ratios 0.54 and 1.28, so
                // scale 1 becomes about 1.28.
                float finalScale = scale * Math.max(widthRatio, heightRatio);

                Bitmap scaledBitmap = ThumbnailCache.scale(bitmap, finalScale);
                // Falls back to the unscaled bitmap when scaling returns null.
                if (scaledBitmap == null) {
                    scaledBitmap = bitmap;
                }

                // The original is recycled only when scaling produced a different bitmap, so the
                // bitmap being posted is never recycled.
                if (scaledBitmap != bitmap) {
                    bitmap.recycle();
                }

                handler.post(new ActionRunnable(host, scaledBitmap, (byte) 0));
            }
        }
    }
}

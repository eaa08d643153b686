package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurred wallpaper backdrops for menus and panels. Each request tags its view; a finished blur is
 * applied (DispatchRunnable kind 10) only if no newer request has tagged the view meanwhile.
 */
public final class ThumbnailCache {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The latest tag of each view, read and written under the class lock. */
    public static final WeakHashMap<View, Integer> viewTags = new WeakHashMap<>();
    /** The last backdrop made, kept for reuse. */
    public static Bitmap defaultBitmap;
    public static int nextTag;

    private ThumbnailCache() {
    }

    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The bitmap scaled by factor, or null when that leaves no pixel. */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        int width = Math.round(bitmap.getWidth() * factor);
        int height = Math.round(bitmap.getHeight() * factor);
        if (width < 1 || height < 1) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Gives the view a blurred copy of source (blur radius in dp) under a tint, worked out off the
     * main thread.
     */
    public static void applyBackdrop(final View view, final Bitmap source, final int tint, final float radius) {
        final int tag;
        synchronized (ThumbnailCache.class) {
            tag = ++nextTag;
            viewTags.put(view, tag);
        }
        final float density = view.getResources().getDisplayMetrics().density;
        executor.execute(() -> {
            Bitmap blurred;
            try {
                blurred = blur(source, Math.max(1, Math.round(radius * density / 4f)));
            } catch (RuntimeException | OutOfMemoryError e) {
                return;
            }
            if (blurred == null) {
                return;
            }
            new Canvas(blurred).drawColor(tint);
            defaultBitmap = blurred;
            view.post(new DispatchRunnable(view, tag,
                    new BitmapDrawable(view.getResources(), blurred), (byte) 10));
        });
    }

    /**
     * A quarter-size copy blurred by three box passes of the given radius, which is close to a
     * gaussian blur.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap small = scale(source, 0.25f);
        if (small == null) {
            return null;
        }
        Bitmap out = small.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = horizontal ? in[line * width + k] : in[k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    count++;
                }
                int value = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
                if (horizontal) {
                    out[line * width + i] = value;
                } else {
                    out[i * width + line] = value;
                }
            }
        }
    }
}

package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Blurs the desktop behind the see-through panels. While a panel is registered (TaskRunner4 kind
 * 10), the window shows either the system's window blur or a blurred copy of the wallpaper
 * (wallpaperDrawable, drawn 8x), and the desktop's views fade out by the progress.
 */
public final class BlurController {
    /** Blur radius of the window blur, in pixels, at full progress. */
    private static final int WINDOW_BLUR_RADIUS = 60;
    /** The blurred wallpaper is kept at 1/8 of the screen size (ScaledBitmapDrawable draws it 8x). */
    private static final int DOWNSCALE = 8;

    /** The activity the blur is for. */
    public static final class Host {
        public final MainActivity activity;

        Host(MainActivity activity) {
            this.activity = activity;
        }
    }

    public final MainActivity activity;
    public final Host host;
    /** The panels now shown over the blur. */
    public final HashSet<View> blurredViews = new HashSet<>();
    /** The alpha each faded view had before the blur. */
    public final HashMap<View, Float> savedAlphas = new HashMap<>();
    /** The desktop views behind the blur. */
    public final ArrayList<View> blurViews = new ArrayList<>();
    /** Other views that fade with the desktop (the dock's row). */
    public final ArrayList<View> extraViews = new ArrayList<>();
    public float progress;
    public ValueAnimator animator;
    public ScaledBitmapDrawable wallpaperDrawable;
    public boolean useWindowBlur;
    public Drawable previousBackground;

    public BlurController(MainActivity activity) {
        this.activity = activity;
        this.host = new Host(activity);
    }

    /** Whether the window shows the system wallpaper, which a window blur can then go behind. */
    public static boolean hasWindowBlurTargets(MainActivity activity) {
        Window window = activity.getWindow();
        return window != null && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0;
    }

    /**
     * A blurred copy of the part of the wallpaper that the screen shows, at 1/8 of the screen
     * size; null without a wallpaper. The desktop views are not drawn into it.
     */
    public static Bitmap createBlurredWallpaper(MainActivity activity, ArrayList blurViews, ArrayList extraViews) {
        Bitmap wallpaper = activity.wallpaperBitmap;
        if (wallpaper == null || wallpaper.isRecycled() || activity.wallpaperScale <= 0.0f) {
            return null;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = Math.max(1, metrics.widthPixels / DOWNSCALE);
        int height = Math.max(1, metrics.heightPixels / DOWNSCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(activity.wallpaperScale / DOWNSCALE, activity.wallpaperScale / DOWNSCALE);
        matrix.postTranslate(-activity.wallpaperOffsetX / (float) DOWNSCALE, activity.wallpaperOffsetY / (float) DOWNSCALE);
        new Canvas(small).drawBitmap(wallpaper, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three box passes each way come close to a gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, 1, width, 2);
            boxBlur(pixels, height, width, width, 1, 2);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /** Averages each pixel with its neighbours within radius along one direction (step), per line. */
    private static void boxBlur(int[] pixels, int length, int lines, int step, int lineStep, int radius) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                pixels[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    /** The views that fade as the blur comes in: the desktop views and the extra views. */
    public ArrayList getFadeViews() {
        ArrayList<View> views = new ArrayList<>(blurViews);
        views.addAll(extraViews);
        return views;
    }

    /** Shows the blur at progress (0 none, 1 full). */
    public void setProgress(float progress) {
        this.progress = progress;
        Window window = activity.getWindow();
        if (useWindowBlur) {
            if (Build.VERSION.SDK_INT >= 31 && window != null) {
                window.setBackgroundBlurRadius((int) (WINDOW_BLUR_RADIUS * progress));
            }
        } else if (wallpaperDrawable != null) {
            wallpaperDrawable.setAlpha((int) (255 * progress));
        }
        for (java.util.Map.Entry<View, Float> entry : savedAlphas.entrySet()) {
            entry.getKey().setAlpha(entry.getValue() * (1.0f - progress));
        }
    }

    /** Takes a panel off the blur; once none is left, the desktop and the window come back as they were. */
    public void unregister(View view) {
        if (!blurredViews.remove(view) || !blurredViews.isEmpty()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setProgress(0.0f);
        savedAlphas.clear();
        if (wallpaperDrawable != null) {
            activity.getWindow().setBackgroundDrawable(previousBackground);
            wallpaperDrawable = null;
            previousBackground = null;
        }
    }
}

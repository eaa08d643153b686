/*
 * Drives a blur effect over a set of launcher views, with progress animated by a ValueAnimator,
 * where 0 means no effect. When overlay is non-null, that bitmap layer fades in as the views fade
 * out. Otherwise, on API 31 and later, the views get a RenderEffect blur, and the window
 * background blur radius follows when blurApplied is set. pendingTokens holds the current
 * requests, and releasing the last one animates back to 0. reset restores alphas, effects, window
 * blur and background, then clears the view lists. Static helpers build the overlay bitmap by
 * drawing a wallpaper-colour gradient and view trees at 1/8 scale, then box-blurring the result.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.TextureView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Animates a blurred overlay over launcher views and reverses it once every
 * pending request has been released.
 */
public final class WallpaperBlurOverlay {

    public final MainActivity activity;
    public final ThemeStore controller;

    /** Requests that currently hold the overlay. */
    public final HashSet pendingTokens = new HashSet();
    /**
     * hiddenViews and extraViews are merged by getAllViews for every effect update and are cleared
     * by reset.
     */
    public final ArrayList hiddenViews = new ArrayList();
    public final ArrayList extraViews = new ArrayList();
    /** (view -> original alpha), for fade reversal. */
    public final HashMap originalAlphas = new HashMap();
    /**
     * Last animated value, used as the start point for the next animateTo. It is scaled by 255 for
     * overlay alpha and by 50 for blur radius, so 1 gives full opacity and radius 50.
     */
    public float progress;
    public ValueAnimator animator;
    public ScaledBitmapDrawable overlay;
    /** Window background restored on reset. */
    public Drawable backgroundDrawable;
    /** Whether window.setBackgroundBlurRadius() was actually used this time. */
    public boolean blurApplied;

    public WallpaperBlurOverlay(MainActivity activity, ThemeStore controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /**
     * Returns a fresh list with hiddenViews first, then extraViews. A view held in both lists
     * appears twice.
     */
    public final ArrayList getAllViews() {
        ArrayList list = new ArrayList(this.hiddenViews);
        list.addAll(this.extraViews);
        return list;
    }

    /**
     * Any running animator is cancelled so that two animators never write progress at once. The
     * new one starts from the current progress, which keeps a reversal continuous. Duration is
     * proportional to distance: going from 0.25 to 1 gives 0.75 * 280 = 210 ms, and a full sweep
     * takes 280 ms.
     */
    public final void animateTo(float targetValue) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, targetValue);
        this.animator = animator;
        animator.setDuration(Math.round(Math.abs(targetValue - this.progress) * 280.0f));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdater(this, (byte) 4));
        animator.addListener(new AnimationCallback2(this, animator, (byte) 3));
        animator.start();
    }

    /**
     * progress is zeroed and all state is cleared even when the activity is destroyed; only the
     * view and window calls are skipped then. A view with no stored alpha is restored to 1.
     */
    public final void reset() {
        this.progress = 0.0f;
        if (!this.activity.isDestroyed()) {
            ArrayList views = getAllViews();
            for (int i = 0; i < views.size(); i++) {
                View view = (View) views.get(i);
                if (Build.VERSION.SDK_INT >= 31) {
                    view.setRenderEffect(null);
                }
                Float alpha = (Float) this.originalAlphas.get(view);
                view.setAlpha(alpha != null ? alpha.floatValue() : 1.0f);
            }
            if (this.blurApplied && Build.VERSION.SDK_INT >= 31) {
                this.activity.getWindow().setBackgroundBlurRadius(0);
            }
            // The saved window background is put back only when the bitmap-overlay path was in
            // use.
            if (this.overlay != null) {
                this.activity.getWindow().setBackgroundDrawable(this.backgroundDrawable);
            }
        }
        this.overlay = null;
        this.backgroundDrawable = null;
        this.blurApplied = false;
        this.hiddenViews.clear();
        this.extraViews.clear();
        this.originalAlphas.clear();
    }

    /**
     * Applies the animated value to every view: opacity for the bitmap overlay,
     * RenderEffect blur for the native blur.
     * When the bitmap overlay is on, every view fades while the overlay fades in.
     */
    public final void applyAnimationValue(ValueAnimator animation) {
        // progress is updated before the destroyed check, so a later animateTo still starts from
        // the last animated value.
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        this.progress = value;
        if (!this.activity.isDestroyed()) {
            ScaledBitmapDrawable scaledBitmapDrawable = this.overlay;
            if (scaledBitmapDrawable != null) {
                // fade of bitmap layer
                scaledBitmapDrawable.setAlpha(Math.round(255.0f * value));
                ArrayList allViews = getAllViews();
                for (int i = 0; i < allViews.size(); i++) {
                    View view = (View) allViews.get(i);
                    Float alpha = (Float) this.originalAlphas.get(view);
                    view.setAlpha((1.0f - value) * (alpha != null ? alpha.floatValue() : 1.0f));
                }
            } else if (Build.VERSION.SDK_INT >= 31) {
                // For example, value 0.5 gives radius 25. A rounded radius of 0 clears the effect
                // with null instead of creating a zero-radius blur.
                int i = Math.round(50.0f * value);
                if (this.blurApplied) {
                    this.activity.getWindow().setBackgroundBlurRadius(i);
                }
                RenderEffect instance = i <= 0 ? null : RenderEffect.createBlurEffect(i, i, Shader.TileMode.CLAMP);
                ArrayList allViews = getAllViews();
                for (int i2 = 0; i2 < allViews.size(); i2++) {
                    ((View) allViews.get(i2)).setRenderEffect(instance);
                }
            }
        }
    }

    public final void releaseToken(Object token) {
        // remove returns false for a token that is not held, so releasing an unknown or already
        // released token never starts the reverse animation. Only the release that empties the set
        // triggers animateTo(0).
        if (this.pendingTokens.remove(token) && this.pendingTokens.isEmpty()) {
            animateTo(0.0f);
        }
    }

    /**
     * Three horizontal-plus-vertical box passes approximate a Gaussian blur. Each horizontal pass
     * writes srcPixels into dstPixels and each vertical pass writes back into srcPixels, so the
     * final result is in currentSrc. Two int arrays of width * height are allocated.
     */
    public static void blurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int numPixels = width * height;
        int[] srcPixels = new int[numPixels];
        int[] dstPixels = new int[numPixels];

        bitmap.getPixels(srcPixels, 0, width, 0, 0, width, height);

        int[] currentSrc = srcPixels;
        int[] currentDst = dstPixels;
        for (int i = 0; i < 3; i++) {
            boxBlurPass(currentSrc, currentDst, width, height, true); // Horizontal
            boxBlurPass(currentDst, currentSrc, width, height, false); // Vertical
        }

        bitmap.setPixels(currentSrc, 0, width, 0, 0, width, height);
    }

    /**
     * Sliding-window box blur with radius 6, so each output is the mean of 13 samples and indices
     * past either end are clamped to the edge pixel. For example, at x = 0 the window counts pixel
     * 0 seven times plus pixels 1 to 6. In vertical mode, x runs down a column at index x * width
     * + y.
     */
    public static void boxBlurPass(int[] src, int[] dst, int width, int height, boolean isHorizontal) {
        int outerCount = isHorizontal ? height : width;
        int innerCount = isHorizontal ? width : height;
        int diameter = 13;
        int radius = 6;

        for (int y = 0; y < outerCount; y++) {
            int sumA = 0, sumR = 0, sumG = 0, sumB = 0;

            for (int x = -radius; x <= radius; x++) {
                int cx = Math.max(0, Math.min(innerCount - 1, x));
                int idx = isHorizontal ? (y * width + cx) : (cx * width + y);
                int p = src[idx];
                // Using >>> keeps alpha unsigned; a signed shift would make opaque pixels
                // negative.
                sumA += (p >>> 24);
                sumR += ((p >> 16) & 0xFF);
                sumG += ((p >> 8) & 0xFF);
                sumB += (p & 0xFF);
            }

            for (int x = 0; x < innerCount; x++) {
                int targetIdx = isHorizontal ? (y * width + x) : (x * width + y);
                // Integer division truncates, so each channel can only round down.
                dst[targetIdx] = Color.argb(sumA / diameter, sumR / diameter, sumG / diameter, sumB / diameter);

                // Moving from window [x-6, x+6] to [x-5, x+7] subtracts clamp(x-6) and adds
                // clamp(x+7), keeping the sum over exactly 13 clamped samples.
                int leftCx = Math.max(0, x - radius);
                int rightCx = Math.min(innerCount - 1, x + radius + 1);

                int leftIdx = isHorizontal ? (y * width + leftCx) : (leftCx * width + y);
                int rightIdx = isHorizontal ? (y * width + rightCx) : (rightCx * width + y);

                int lp = src[leftIdx];
                int rp = src[rightIdx];

                sumA += (rp >>> 24) - (lp >>> 24);
                sumR += ((rp >> 16) & 0xFF) - ((lp >> 16) & 0xFF);
                sumG += ((rp >> 8) & 0xFF) - ((lp >> 8) & 0xFF);
                sumB += (rp & 0xFF) - (lp & 0xFF);
            }
        }
    }

    /**
     * Draws startView into a canvas whose origin is rootView's origin. The walk up the tree adds
     * each level's left and top minus the parent's scroll. Ancestors' translations are added, but
     * startView's own translation is not, because getMatrix already includes it. If the chain
     * reaches a non-View parent before rootView, nothing is drawn.
     */
    public static void drawViewTree(Canvas canvas, View startView, View rootView) {
        if (startView.getVisibility() != View.VISIBLE || startView.getWidth() <= 0 || startView.getHeight() <= 0) {
            return;
        }

        float tx = 0f, ty = 0f;
        View curr = startView;

        while (curr != rootView) {
            if (!(curr.getParent() instanceof View)) return;

            View parent = (View) curr.getParent();
            tx += curr.getLeft() - parent.getScrollX();
            ty += curr.getTop() - parent.getScrollY();

            if (curr != startView) {
                tx += curr.getTranslationX();
                ty += curr.getTranslationY();
            }
            curr = parent;
        }

        // restoreToCount undoes the translate and concat, so each view starts from the caller's
        // transform.
        int save = canvas.save();
        canvas.translate(tx, ty);
        canvas.concat(startView.getMatrix());

        // View.draw does not render a TextureView's content into a bitmap-backed canvas. Instead,
        // its frame is fetched at 1/8 size, matching the capture scale, stretched over the view's
        // bounds and then recycled.
        if (startView instanceof TextureView) {
            TextureView tv = (TextureView) startView;
            int scaledW = Math.max(1, startView.getWidth() / 8);
            int scaledH = Math.max(1, startView.getHeight() / 8);
            Bitmap bmp = tv.getBitmap(scaledW, scaledH);
            if (bmp != null) {
                Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(bmp, null, new Rect(0, 0, startView.getWidth(), startView.getHeight()), p);
                bmp.recycle();
            }
        } else {
            startView.draw(canvas);
        }

        canvas.restoreToCount(save);
    }

    /**
     * The fixed grey is kept below API 27, when the system returns no colours, or when the lookup
     * throws. ORing with 0xFF000000 forces both colours opaque, and a missing secondary colour
     * falls back to the primary, which gives a flat fill. As a side effect, the primary colour is
     * cached in AppPrefs.cachedAccentColor.
     */
    public static void drawWallpaperGradient(MainActivity activity, Canvas canvas) {
        int primary = 0xFF5A6A80;
        int secondary = 0xFF5A6A80;

        if (Build.VERSION.SDK_INT >= 27) {
            try {
                WallpaperColors colors = WallpaperManager.getInstance(activity).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
                if (colors != null) {
                    primary = colors.getPrimaryColor().toArgb() | 0xFF000000;
                    AppPrefs.cachedAccentColor = primary;
                    secondary = colors.getSecondaryColor() != null ? colors.getSecondaryColor().toArgb() | 0xFF000000 : primary;
                }
            } catch (RuntimeException ignored) {
            }
        }
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0f, 0f, 0f, canvas.getHeight(), primary, secondary, Shader.TileMode.CLAMP));
        canvas.drawRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), paint);
    }

    /**
     * Renders the window at 1/8 size, at least 1x1; for example, a 1080x2400 decor view gives a
     * 135x300 bitmap. The gradient is drawn before scaling so it fills the whole bitmap. Views are
     * then drawn in full-size coordinates, excludedViews first and exemptViews on top, and the
     * result is blurred in place. Returns null when the decor view has no size yet, or on
     * RuntimeException or OutOfMemoryError.
     */
    public static Bitmap captureBlurredScreenshot(MainActivity activity, ArrayList excludedViews, List exemptViews) {
        try {
            View decorView = activity.getWindow().getDecorView();
            if (decorView.getWidth() > 0 && decorView.getHeight() > 0) {
                int scale = 8;
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decorView.getWidth() / scale), Math.max(1, decorView.getHeight() / scale), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                drawWallpaperGradient(activity, canvas);
                canvas.scale(1.0f / scale, 1.0f / scale);

                for (Object view : excludedViews) {
                    drawViewTree(canvas, (View) view, decorView);
                }

                for (Object view : exemptViews) {
                    drawViewTree(canvas, (View) view, decorView);
                }

                blurBitmap(bitmap);
                return bitmap;
            }
            return null;
        } catch (RuntimeException | OutOfMemoryError ignored) {
            return null;
        }
    }

    /** Whether live blur is enabled in the settings and cross-window blur is enabled by the system. */
    public static boolean isCrossWindowBlurSupported(MainActivity activity) {
        // The SDK check runs first, so isCrossWindowBlurEnabled, which exists only from API 31, is
        // never reached on older versions.
        return Build.VERSION.SDK_INT >= 31 && AppPrefs.isLiveBlurEnabled(activity) && activity.getWindowManager().isCrossWindowBlurEnabled();
    }
}

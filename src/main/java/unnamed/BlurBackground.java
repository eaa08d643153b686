/*
 * Paints the window's background as a blurred copy of chosen source views, or as a wallpaper
 * drawable when no sources are attached. attach registers a pre-draw listener on the root view,
 * and that listener calls capture before every frame. capture renders the sources into a bitmap
 * one eighth the size. draw stretches that bitmap back over the bounds through a filtered shader,
 * which produces the blur. Whether the paint has a shader is the shared signal that decides
 * between the blurred mode and the wallpaper.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The explorer window's background. With source views attached, what they show behind the window
 * is drawn at an eighth of the size before each frame and stretched back, which blurs it; with
 * none, the plain wallpaper drawable is drawn. A light veil keeps the window's text readable.
 */
public final class BlurBackground extends Drawable {
    /**
     * Downscale factor; bounds of 1080 by 1920 give a 135 by 240 capture bitmap.
     */
    public static final int SCALE = 8;

    public final Activity activity;
    public final ArrayList sourceViews = new ArrayList<>();
    /**
     * Bitmap filtering smooths the stretched low-resolution pixels, which is what turns the
     * downscale into a blur.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint veil = new Paint();
    /**
     * A single listener instance, so it can be removed from the previous root when the drawable is
     * reattached.
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new Capture(this);
    public View attachedView;
    public Bitmap bitmap;
    public Canvas canvas;
    public Drawable wallpaper;

    public BlurBackground(Activity activity) {
        this.activity = activity;
        veil.setColor(0x99FFFFFF);
    }

    public final void setWallpaper(Drawable drawable) {
        wallpaper = drawable;
        invalidateSelf();
    }

    /**
     * Follows sources behind root from now on; an empty list stops following.
     */
    public final void attach(View root, List sources) {
        // Detaching from the previous root first keeps two views from both triggering captures.
        if (attachedView != null) {
            attachedView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        attachedView = root;
        sourceViews.clear();
        sourceViews.addAll(sources);
        if (sourceViews.isEmpty()) {
            // Clearing the shader switches draw back to the wallpaper.
            paint.setShader(null);
            bitmap = null;
            canvas = null;
        } else {
            root.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        invalidateSelf();
    }

    /**
     * Draws every source at a reduced scale into the bitmap, placed where it lies relative to the
     * attached view.
     */
    public final void capture() {
        Rect bounds = getBounds();
        View root = attachedView;
        if (root == null || bounds.width() <= 0 || bounds.height() <= 0 || sourceViews.isEmpty()) {
            return;
        }
        // Clamped to at least one pixel so bounds smaller than SCALE still give a valid bitmap.
        int width = Math.max(1, bounds.width() / SCALE);
        int height = Math.max(1, bounds.height() / SCALE);
        // The bitmap and shader are rebuilt only when the size changes; the shader matrix scales
        // by the bounds-to-bitmap ratio and shifts to the bounds' origin.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(bounds.width() / (float) width, bounds.height() / (float) height);
            matrix.postTranslate(bounds.left, bounds.top);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
        // Cleared every frame so that a source that has been hidden leaves nothing behind.
        bitmap.eraseColor(0);
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        int[] location = new int[2];
        for (Object item : sourceViews) {
            View source = (View) item;
            if (source.getVisibility() != View.VISIBLE) {
                continue;
            }
            source.getLocationOnScreen(location);
            int save = canvas.save();
            canvas.scale(1.0F / SCALE, 1.0F / SCALE);
            // Because the translation comes after the scale, it is in full-size pixels; a source
            // 80px right of the root lands 10px into the bitmap.
            canvas.translate(location[0] - rootLocation[0], location[1] - rootLocation[1]);
            source.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void draw(Canvas target) {
        Rect bounds = getBounds();
        // A shader is present only while sources are attached and a capture has run.
        if (paint.getShader() != null) {
            target.drawRect(bounds, paint);
        } else if (wallpaper != null) {
            wallpaper.setBounds(bounds);
            wallpaper.draw(target);
        }
        // The veil is drawn on top in every case, including when there is neither a capture nor a
        // wallpaper.
        target.drawRect(bounds, veil);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Affects only the blurred paint; the wallpaper and the veil keep their own alpha.
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class Capture implements ViewTreeObserver.OnPreDrawListener {
        public final BlurBackground background;

        public Capture(BlurBackground background) {
            this.background = background;
        }

        @Override
        public final boolean onPreDraw() {
            background.capture();
            // Returning true lets the frame go on to draw.
            return true;
        }
    }
}

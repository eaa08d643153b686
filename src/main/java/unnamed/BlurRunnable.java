/*
 * Builds and installs the background for one view from its current screen position. If a blurred
 * bitmap is usable and the view has a size, the region of the bitmap behind the view is cut out
 * and layered under a tint. Otherwise a plain rounded colour is used. In both cases the view is
 * clipped to a rounded outline. The view must already be laid out for the blurred path to apply.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a panel its rounded background once it is laid out: the part of the blurred wallpaper
 * behind it, tinted with a colour at an alpha, or a plain colour when there is no blurred
 * wallpaper. The wallpaper was blurred at scale, so screen positions are scaled to read it.
 */
public class BlurRunnable implements Runnable {
    public final View view;
    public final float cornerRadiusDp;
    public final Bitmap blurred;
    /**
     * Factor from screen pixels to pixels of the blurred bitmap.
     */
    public final float scale;
    public final boolean flat;
    public final int tint;
    public final float tintAlpha;
    /**
     * Only the value 2 matters here: it selects the darker fallback colour.
     */
    public final int mode;
    /**
     * When not null, this colour overrides the mode-based fallback colour.
     */
    public final Integer plainColor;

    public BlurRunnable(View view, float cornerRadiusDp, Bitmap blurred, float scale, boolean flat, int tint,
                        float tintAlpha, int mode, Integer plainColor) {
        this.view = view;
        this.cornerRadiusDp = cornerRadiusDp;
        this.blurred = blurred;
        this.scale = scale;
        this.flat = flat;
        this.tint = tint;
        this.tintAlpha = tintAlpha;
        this.mode = mode;
        this.plainColor = plainColor;
    }

    @Override
    public void run() {
        // Converts the corner radius from dp to pixels for both the plain drawable and the
        // outline.
        float radius = cornerRadiusDp * view.getResources().getDisplayMetrics().density;
        Drawable background = null;
        // A view that has not been laid out, or a recycled bitmap, falls back to the plain colour.
        if (blurred != null && !blurred.isRecycled() && view.getWidth() > 0 && view.getHeight() > 0) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Clamps the crop inside the bitmap. At scale 0.25, a 600 by 200 view at (400, 1200)
            // over a 270 by 600 bitmap gives x 100, y 300, and a crop of 150 by 50.
            int x = Math.max(0, Math.min(blurred.getWidth() - 1, Math.round(location[0] * scale)));
            int y = Math.max(0, Math.min(blurred.getHeight() - 1, Math.round(location[1] * scale)));
            int width = Math.max(1, Math.min(blurred.getWidth() - x, Math.round(view.getWidth() * scale)));
            int height = Math.max(1, Math.min(blurred.getHeight() - y, Math.round(view.getHeight() * scale)));
            Bitmap part = Bitmap.createBitmap(blurred, x, y, width, height);
            // tintAlpha is clamped to 0..1 and scaled to 0..255; the tint's own alpha is ignored.
            int overlay = Color.argb(Math.round(Math.max(0f, Math.min(1f, tintAlpha)) * 255), Color.red(tint), Color.green(tint), Color.blue(tint));
            // The crop is stretched to the view's size; its corners are rounded by the outline
            // clip set below, not by the drawable.
            background = new LayerDrawable(new Drawable[]{new BitmapDrawable(view.getResources(), part), new ColorDrawable(overlay)});
        } else {
            GradientDrawable plain = new GradientDrawable();
            plain.setColor(plainColor != null ? plainColor : (mode == 2 ? 0xFF202020 : 0xFFF3F3F3));
            plain.setCornerRadius(radius);
            background = plain;
        }
        view.setBackground(background);
        // The outline uses the same radius, so with clipToOutline both kinds of background and the
        // children get rounded corners.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}

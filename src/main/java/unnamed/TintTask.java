/*
 * Draws a copy of an icon into a bitmap through a MULTIPLY filter in the theme colour, which is
 * averaged with white when light is set. It then wraps the bitmap as a BitmapDrawable and posts to
 * ImageViewTinter's main handler. There it is shown only if the view still exists and its
 * TintState in tintedViewCache still has this key and the view still shows that state's original
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Makes a copy of an icon with a solid background recoloured in the theme's colour, lightened for
 * light backgrounds, and shows it on the view if the view still wants that tint.
 */
public final class TintTask implements Runnable {

    public final Context context;
    public final Drawable original;
    public final boolean light;
    /**
     * Held weakly, so a pending tint does not keep a discarded view alive.
     */
    public final WeakReference<ImageView> viewRef;
    public final String key;

    public TintTask(Context context, Drawable original, boolean light, ImageView view, String key) {
        this.context = context;
        this.original = original;
        this.light = light;
        this.viewRef = new WeakReference<>(view);
        this.key = key;
    }

    @Override
    public void run() {
        Integer themeColor = ThemeProvider.findColor(this.context);
        // Without a theme colour nothing is tinted and the view keeps its drawable.
        if (themeColor == null) {
            return;
        }
        int color = this.light ? ImageViewTinter.averageColor(themeColor, Color.WHITE) : themeColor;
        Drawable.ConstantState state = this.original.getConstantState();
        // A mutated copy keeps the filter and bounds off the drawable on screen; without a
        // constant state the original itself is drawn, and its filter and bounds are restored
        // below.
        Drawable copy = state != null ? state.newDrawable().mutate() : this.original;
        // Drawables with no intrinsic size are drawn 96 px on that side.
        int width = Math.max(1, copy.getIntrinsicWidth() > 0 ? copy.getIntrinsicWidth() : 96);
        int height = Math.max(1, copy.getIntrinsicHeight() > 0 ? copy.getIntrinsicHeight() : 96);
        Bitmap bitmap;
        try {
            // Too little memory for the bitmap ends the task without tinting.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return;
        }
        Rect oldBounds = copy.copyBounds();
        ColorFilter oldFilter = copy.getColorFilter();
        copy.setBounds(0, 0, width, height);
        copy.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        copy.draw(new Canvas(bitmap));
        if (copy == this.original) {
            copy.setColorFilter(oldFilter);
            copy.setBounds(oldBounds);
        }
        Drawable tinted = new BitmapDrawable(this.context.getResources(), bitmap);
        ImageViewTinter.mainHandler.post(() -> {
            ImageView view = this.viewRef.get();
            if (view == null) {
                return;
            }
            TintState tintState = (TintState) ImageViewTinter.tintedViewCache.get(view);
            // A differing key or a changed drawable means a newer request or image has replaced
            // this one, so the result is dropped.
            if (tintState != null && this.key.equals(tintState.key) && view.getDrawable() == tintState.original) {
                tintState.tinted = tinted;
                view.setImageDrawable(tinted);
            }
        });
    }
}

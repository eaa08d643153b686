/*
 * Draws one rounded rectangle in a single colour over the drawable's bounds. The colour and corner
 * radius are fixed when it is built. Alpha and colour filter changes go to the shared paint and
 * then ask for a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The background of a switched-on tile: a rounded rectangle filled with the theme's accent.
 */
public final class ThemeDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final float cornerRadius;

    public ThemeDrawable(int color, float cornerRadius) {
        paint.setColor(color);
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The bounds are copied into the reused rect on every draw, so the shape follows later
        // setBounds calls without allocating.
        rect.set(getBounds());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent even when the colour is opaque, since alpha can be lowered at
        // any time.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Draws a sun centred in the bounds: a stroked circle of radius 0.22 times size with eight rays,
 * plus a filled half disc while dimming is on. Drawing switches the one paint between stroke and
 * fill styles.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The dim button's glyph: a sun, with its lower half shaded while dimming is on; faded when the
 * current look does not allow dimming.
 */
public final class DimOverlayDrawable extends Drawable {
    public final int size;
    public final boolean dimOn;
    public final boolean dimAllowed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DimOverlayDrawable(int size, int color, boolean dimOn, boolean dimAllowed) {
        this.size = size;
        this.dimOn = dimOn;
        this.dimAllowed = dimAllowed;
        paint.setColor(color);
        // Stroke width scales with size, so a 48-pixel glyph gets 4-pixel round-capped strokes.
        paint.setStrokeWidth(size / 12f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Alpha 100 of 255 fades the glyph when dimming is not allowed.
        paint.setAlpha(dimAllowed ? 255 : 100);
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        float r = size * 0.22f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        // Rays every 45 degrees run from 1.5r to 2r out; for size 48, r is 10.56, so a ray spans
        // about 15.8 to 21.1 pixels from the centre.
        for (int i = 0; i < 8; i++) {
            double a = Math.PI / 4 * i;
            float dx = (float) Math.cos(a);
            float dy = (float) Math.sin(a);
            canvas.drawLine(cx + dx * r * 1.5f, cy + dy * r * 1.5f, cx + dx * r * 2f, cy + dy * r * 2f, paint);
        }
        if (dimOn) {
            paint.setStyle(Paint.Style.FILL);
            // Sweeping from 0 to 180 degrees goes clockwise on screen, where y grows downward, so
            // the lower half is filled.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 0, 180, true, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

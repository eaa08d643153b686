/*
 * Paints a filled, anti-aliased triangle spanning its bounds in the colour given once at
 * construction; changes to alpha and colour filter go to the same paint and ask for a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The pointer of a tip bubble: a triangle in the bubble's colour, pointing up or down. */
public final class TailDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean pointsUp;
    private final Path path = new Path();

    public TailDrawable(int color, boolean pointsUp) {
        this.paint.setColor(color);
        this.pointsUp = pointsUp;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The path is reused on every draw, so it is cleared first; the apex sits at the centre of
        // the top edge when pointing up, or the bottom edge when pointing down, with the base
        // across the full width.
        this.path.reset();
        if (this.pointsUp) {
            this.path.moveTo(b.exactCenterX(), b.top);
            this.path.lineTo(b.right, b.bottom);
            this.path.lineTo(b.left, b.bottom);
        } else {
            this.path.moveTo(b.left, b.top);
            this.path.lineTo(b.right, b.top);
            this.path.lineTo(b.exactCenterX(), b.bottom);
        }
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        this.paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour or alpha.
        return PixelFormat.TRANSLUCENT;
    }
}

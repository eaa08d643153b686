/*
 * A Drawable that paints one media glyph in a single colour, centred in its bounds and scaled to
 * their shorter side. draw picks the shape from glyph. Pause, record and stop are plain rects or
 * circles. Play, and any glyph number other than 10, 11 or 12, is a triangle built in the reused
 * path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled media glyph in one colour: {@code 9} play, {@code 10} pause, {@code 11} record,
 * {@code 12} stop. It fills the middle of its bounds.
 */
public final class IconDrawable extends Drawable {

    public final int glyph;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public IconDrawable(int glyph, int color) {
        this.glyph = glyph;
        paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect b = getBounds();
        // The shorter side keeps each glyph square. Example: bounds 100 by 60 give h = 30, and the
        // record circle then has a radius of 24.
        float size = Math.min(b.width(), b.height());
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float h = size / 2.0f;
        switch (glyph) {
            case 10:
                // Two bars, each 0.5h wide with a 0.4h gap between them, spanning 1.6h in height.
                canvas.drawRect(cx - h * 0.7f, cy - h * 0.8f, cx - h * 0.2f, cy + h * 0.8f, paint);
                canvas.drawRect(cx + h * 0.2f, cy - h * 0.8f, cx + h * 0.7f, cy + h * 0.8f, paint);
                return;
            case 11:
                canvas.drawCircle(cx, cy, h * 0.8f, paint);
                return;
            case 12:
                canvas.drawRoundRect(cx - h * 0.7f, cy - h * 0.7f, cx + h * 0.7f, cy + h * 0.7f,
                        h * 0.15f, h * 0.15f, paint);
                return;
            // Reached by glyph 9 and by any other number that has no case above.
            default:
                // The path is a field reused on every draw, so it is reset first or the triangles
                // would pile up in it.
                path.reset();
                path.moveTo(cx - h * 0.55f, cy - h * 0.8f);
                path.lineTo(cx + h * 0.8f, cy);
                path.lineTo(cx - h * 0.55f, cy + h * 0.8f);
                path.close();
                canvas.drawPath(path, paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public final int getOpacity() {
        // Reports TRANSLUCENT because the glyph leaves the rest of its bounds transparent.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Paints a filled circle in the category's palette colour and centres the category's mark on it in
 * white, both sized from the current bounds at draw time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A money category's icon: a circle in the category's colour with its mark in white. */
public final class CategoryDrawable extends Drawable {
    public final int category;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CategoryDrawable(int category) {
        this.category = category;
        // The category indexes both COLOURS and MARKS, so a value outside either array throws here
        // or when drawing.
        circlePaint.setColor(ExpenseCategories.COLOURS[category]);
        markPaint.setColor(Color.WHITE);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setFakeBoldText(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint);
        // The font size equals the radius, half the circle's diameter.
        markPaint.setTextSize(radius);
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically instead
        // of resting them on the middle line.
        float baseline = bounds.exactCenterY() - (markPaint.ascent() + markPaint.descent()) / 2f;
        canvas.drawText(ExpenseCategories.MARKS[category], bounds.exactCenterX(), baseline, markPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        markPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle takes the filter; the mark stays white.
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

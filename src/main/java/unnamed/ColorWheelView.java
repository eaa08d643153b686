/*
 * A clickable circular swatch that draws its colors as equal pie slices starting at the top and,
 * when highlighted, an accent-colored ring around them. The constructor sets up the ring paint
 * once, and onDraw recomputes the bounds from the view's current size on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class ColorWheelView extends View {
    public final Paint fillPaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);
    public final int[] segmentColors;
    public boolean highlighted;
    public final RectF bounds = new RectF();

    public ColorWheelView(Context context, int[] colors, boolean selected) {
        super(context);
        this.segmentColors = colors;
        this.highlighted = selected;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ViewFactory2.dpToPx(3.0f, context));
        strokePaint.setColor(context.getColor(R.color.tg_accent));
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float inset = ViewFactory2.dpToPx(5.0f, getContext());
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Each color gets an equal share: 4 colors give 90-degree slices starting at -90 (12
        // o'clock), and the extra 0.5 degree makes neighbouring slices overlap slightly.
        float sweep = 360.0f / segmentColors.length;
        for (int colorIndex = 0; colorIndex < segmentColors.length; colorIndex++) {
            fillPaint.setColor(segmentColors[colorIndex]);
            canvas.drawArc(bounds, -90.0f + colorIndex * sweep, sweep + 0.5f, true, fillPaint);
        }
        if (highlighted) {
            // Grows the rect by half the inset on each side so the ring sits between the slices
            // and the view edge; bounds is reset at the top of each onDraw, so this growth does
            // not build up.
            bounds.inset((-inset) / 2.0f, (-inset) / 2.0f);
            canvas.drawOval(bounds, strokePaint);
        }
    }
}

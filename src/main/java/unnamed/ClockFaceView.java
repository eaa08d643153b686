/*
 * Paints two rounded squares near its right edge, filling one of them according to the public
 * large flag. Each square's size comes from the panel's density, and its color from the panel's
 * theme. Clicks and focus are switched on here, but any click handling is left to whoever sets a
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Header glyph that previews which icon size is active: two rounded tiles, the large one
 * filled when large icons are on, the small one filled otherwise (the other tile is just
 * outlined).
 */
public final class ClockFaceView extends View {

    public final CustomizePanel config;
    public final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRect = new RectF();
    /**
     * Read only in onDraw, so a change appears on the next redraw.
     */
    public boolean large;

    public ClockFaceView(CustomizePanel config, Context context) {
        super(context);
        this.config = config;
        mFillPaint.setColor(config.theme.color);
        mStrokePaint.setColor(config.theme.color);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(1.6f * config.density);
        setClickable(true);
        setFocusable(true);
        setContentDescription(getContext().getString(
                large ? R.string.look_large_icons : R.string.look_small_icons));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The tiles are right-aligned 8dp in from the edge with a 3dp gap between them; for
        // example, a width of 200px at density 2 gives right 184, a large tile from 150 to 184,
        // and a small tile from 124 to 144.
        float cy = getHeight() / 2f;
        float d = config.density;
        float largeSize = 17 * d;
        float smallSize = 10 * d;
        float right = getWidth() - 8 * d;
        float rightLeft = right - largeSize;
        float smallLeft = rightLeft - 3 * d - smallSize;
        // Half the stroke width; outlined tiles are inset by this so that their stroke stays
        // inside the same bounds a filled tile would cover.
        float stroke = mStrokePaint.getStrokeWidth() / 2f;

        // The small tile shares the large tile's bottom edge, so both sit on one baseline.
        mRect.set(smallLeft, cy + largeSize / 2f - smallSize, smallLeft + smallSize,
                cy + largeSize / 2f);
        // Each corner radius is 24% of its tile's side, so both tiles keep the same proportions.
        float smallRadius = smallSize * 0.24f;
        if (large) {
            mRect.inset(stroke, stroke);
            canvas.drawRoundRect(mRect, smallRadius, smallRadius, mStrokePaint);
        } else {
            canvas.drawRoundRect(mRect, smallRadius, smallRadius, mFillPaint);
        }

        mRect.set(rightLeft, cy - largeSize / 2f, right, cy + largeSize / 2f);
        float largeRadius = largeSize * 0.24f;
        if (large) {
            canvas.drawRoundRect(mRect, largeRadius, largeRadius, mFillPaint);
        } else {
            mRect.inset(stroke, stroke);
            canvas.drawRoundRect(mRect, largeRadius, largeRadius, mStrokePaint);
        }
    }
}

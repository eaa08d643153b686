/*
 * Draws twelve rounded segments with track and accent colours taken from resources. setProgress
 * clamps the fraction, stores the current index and redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The workout's twelve exercises as a row of segments: those before the current one are full,
 * the current one is filled to the given fraction. Index -1 shows none done, 12 all done.
 */
public final class ProgressBarView extends View {

    public static final int SEGMENTS = 12;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float fraction;
    public int current = -1;

    public ProgressBarView(Context context) {
        super(context);
        trackPaint.setColor(context.getColor(R.color.tg_sheet_cell));
        fillPaint.setColor(context.getColor(R.color.tg_accent));
    }

    public final void setProgress(float fraction, int current) {
        this.fraction = Math.max(0.0f, Math.min(1.0f, fraction));
        this.current = current;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float gap = ViewFactory2.dpToPx(3.0f, getContext());
        // Segment width leaves eleven 3 dp gaps: on a 360-pixel view with 6-pixel gaps, (360 - 66)
        // / 12 = 24.5 pixels per segment.
        float width = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        float height = getHeight();
        // The radius is half the shorter side, so each segment has fully rounded ends.
        float radius = Math.min(height / 2.0f, width / 2.0f);
        for (int i = 0; i < SEGMENTS; i++) {
            float left = i * (width + gap);
            rect.set(left, 0, left + width, height);
            canvas.drawRoundRect(rect, radius, radius, trackPaint);
            // Example: with current 3 and fraction 0.5, segments 0 to 2 are full, segment 3 is
            // half filled and the rest are empty. Current -1 fills none and 12 fills all.
            float done = i < current ? 1.0f : i == current ? fraction : 0.0f;
            if (done > 0) {
                rect.set(left, 0, left + width * done, height);
                canvas.drawRoundRect(rect, radius, radius, fillPaint);
            }
        }
    }
}

/*
 * Draws a horizontal decibel meter: a rounded track, a bar filled up to level and coloured by
 * thresholds, and a thin mark at peak. Both values are public fields set from outside. position
 * maps decibels to x and clamps values outside 20 to 130 to the edges.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The sound meter's bar: the current level in decibels, 20 to 130 across the width, green, then
 * amber from 70 dB and red from 90 dB, with a mark at the peak. NaN shows an empty bar.
 */
public final class LevelBarView extends View {

    public static final float MIN_DB = 20.0f;
    public static final float MAX_DB = 130.0f;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint peakPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float level = Float.NaN;
    public float peak = Float.NaN;

    public LevelBarView(Context context) {
        super(context);
        trackPaint.setColor(context.getColor(R.color.tg_sheet_cell));
        peakPaint.setColor(context.getColor(R.color.tg_text_primary));
    }

    public final float position(float db) {
        // For example, 75 dB on a 220 px view gives (75 - 20) / 110 = 0.5, so x = 110; 10 dB
        // clamps to 0 and 150 dB to the full width.
        return getWidth() * Math.max(0.0f, Math.min(1.0f, (db - MIN_DB) / (MAX_DB - MIN_DB)));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float radius = getHeight() / 2.0f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (!Float.isNaN(level)) {
            // Levels of 90 and above are red, 70 up to 90 amber, and lower ones green.
            barPaint.setColor(level >= 90 ? 0xFFE53935 : level >= 70 ? 0xFFFFB300 : 0xFF43A047);
            // The bar is at least one view height wide, so even a low level draws as a full
            // rounded cap.
            rect.set(0, 0, Math.max(radius * 2, position(level)), getHeight());
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
        if (!Float.isNaN(peak)) {
            float x = position(peak);
            float w = ViewFactory2.dpToPx(2.0f, getContext());
            // The mark is 4 dp wide, centred on the peak and clipped to the view's edges.
            canvas.drawRect(Math.max(0, x - w), 0, Math.min(getWidth(), x + w), getHeight(), peakPaint);
        }
    }
}

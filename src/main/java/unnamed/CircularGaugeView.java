/*
 * Draws a 240-degree speedometer-style gauge. onDraw sizes everything from the smaller side of the
 * view and paints a dim track arc. While live is true, it overlays an accent arc scaled by speed /
 * maxSpeed. It then walks tick positions from 0 to maxSpeed and draws text at each major tick.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * Custom-drawn circular gauge view.
 * Draws: background arc (dim), value arc (accent), tick marks and tick labels.
 */
public final class CircularGaugeView extends View {

    public final Paint arcTrackPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF arcBounds = new RectF();
    /**
     * These are read only in onDraw, and the value arc appears only when live is true and speed is
     * above zero.
     */
    public float speed = 0f;
    public float maxSpeed = 200f;
    public boolean live;

    public CircularGaugeView(ToolActivity context) {
        super(context);

        arcTrackPaint.setStyle(Paint.Style.STROKE);
        arcTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        arcTrackPaint.setColor(context.getColor(R.color.tg_text_primary));
        arcTrackPaint.setAlpha(36);

        arcProgressPaint.setStyle(Paint.Style.STROKE);
        arcProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        arcProgressPaint.setColor(context.getColor(R.color.tg_accent));

        tickPaint.setColor(context.getColor(R.color.tg_text_secondary));
        tickPaint.setStrokeWidth(ViewFactory2.toPx(1.5f, context));

        labelPaint.setColor(context.getColor(R.color.tg_text_secondary));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(ViewFactory2.toPx(11f, context));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float strokeWidth = ViewFactory2.toPx(12f, getContext());
        float cx = getWidth() / 2f;
        // Starting at 150 and sweeping 240 degrees clockwise ends at 30, which leaves a 120-degree
        // gap at the bottom, so the centre is pushed down by 6% of size into that gap.
        float cy = getHeight() / 2f + size * 0.06f;
        // The arc is pulled in by the stroke width plus a margin so the round-capped stroke stays
        // inside the square; e.g. size 300 with toPx results 24 and 8 gives radius 118.
        float radius = size / 2f - strokeWidth - ViewFactory2.toPx(4f, getContext());

        float startAngle = 150f;
        float sweepAngle = 240f;

        arcTrackPaint.setStrokeWidth(strokeWidth);
        arcProgressPaint.setStrokeWidth(strokeWidth);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Background arc
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcTrackPaint);

        // Value arc
        if (live && speed > 0f) {
            // The fraction is clamped to 1 so speeds above maxSpeed fill the sweep but never pass
            // it; speed 100 of 200 gives 0.5, a 120-degree arc.
            float fraction = Math.min(1f, speed / maxSpeed);
            canvas.drawArc(arcBounds, startAngle, sweepAngle * fraction, false, arcProgressPaint);
        }

        // Tick marks: a major tick every "step", a minor one halfway between
        int step = (maxSpeed >= 200) ? 20 : (maxSpeed >= 100) ? 20 : 10;
        // step is 20 when maxSpeed is at least 100, else 10, and the loop moves by half a step.
        // With maxSpeed 200 that gives 21 ticks, 11 of them major, and i = 100 lands at 150 + 240
        // * 100 / 200 = 270 degrees, the top.
        for (int i = 0; i <= maxSpeed; i += step / 2) {
            float angle = startAngle + (sweepAngle * i) / maxSpeed;
            double rad = Math.toRadians(angle);
            boolean major = (i % step == 0);
            // All ticks share an outer end 0.8 stroke inside the arc's centreline, so major ticks
            // are 0.8 stroke long and minor ticks 0.4.
            float len = major ? strokeWidth * 1.6f : strokeWidth * 1.2f;
            float innerR = radius - len;
            float outerR = radius - strokeWidth * 0.8f;

            float x1 = cx + (float) (Math.cos(rad) * innerR);
            float y1 = cy + (float) (Math.sin(rad) * innerR);
            float x2 = cx + (float) (Math.cos(rad) * outerR);
            float y2 = cy + (float) (Math.sin(rad) * outerR);

            canvas.drawLine(x1, y1, x2, y2, tickPaint);

            if (major) {
                float labelR = radius - strokeWidth * 2.6f;
                float lx = cx + (float) (Math.cos(rad) * labelR);
                float ly = cy + (float) (Math.sin(rad) * labelR);
                // drawText's y is the baseline, so adding a third of the text size lowers the
                // centred text to sit roughly on the tick-angle point.
                canvas.drawText(String.format(Locale.getDefault(), "", i), lx, ly + labelPaint.getTextSize() / 3f, labelPaint);
            }
        }
    }
}

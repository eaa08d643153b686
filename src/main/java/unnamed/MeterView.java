/*
 * Draws the gauge from scratch in each onDraw, sizing the arc, ticks and needle from the view's
 * current width and height and reusing the paints held in fields. level and active are plain
 * fields, and setting them does not redraw the view by itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The tuner's cents gauge: an arc from -50 to +50 cents with a needle at {@link #level}. The
 * needle is green within 5 cents of the note, amber otherwise, and grey while not {@link #active}.
 */
public final class MeterView extends View {

    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    /** Cents off the nearest note, -50 to +50. */
    public float level;
    public boolean active;

    public MeterView(Context context) {
        super(context);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(context.getColor(R.color.tg_sheet_group));
        tickPaint.setColor(context.getColor(R.color.tg_text_secondary));
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float cx = w / 2f;
        // For a 400 by 200 view, radius is min(200, 200) * 0.85 = 170, the centre sits at y 190,
        // and stroke is 13.6.
        float radius = Math.min(w / 2f, h) * 0.85f;
        float cy = h * 0.95f;
        float stroke = radius * 0.08f;
        arcPaint.setStrokeWidth(stroke);
        tickPaint.setStrokeWidth(stroke * 0.25f);
        needlePaint.setStrokeWidth(stroke * 0.4f);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 180 degrees of arc stand for 100 cents
        canvas.drawArc(oval, 180f, 180f, false, arcPaint);
        for (int cents = -50; cents <= 50; cents += 10) {
            // Canvas angles run clockwise with y pointing down, so -50 cents maps to 180 degrees
            // (left), 0 to 270 (straight up) and +50 to 360 (right).
            double angle = Math.toRadians(270f + cents * 1.8f);
            // The centre tick starts further in, so it is drawn longer than the others.
            float inner = cents == 0 ? radius * 0.78f : radius * 0.86f;
            canvas.drawLine(cx + inner * (float) Math.cos(angle), cy + inner * (float) Math.sin(angle),
                    cx + radius * (float) Math.cos(angle), cy + radius * (float) Math.sin(angle), tickPaint);
        }
        // Clamping pins the needle at the arc's end when level is more than 50 cents off either
        // way.
        float cents = Math.max(-50f, Math.min(50f, level));
        needlePaint.setColor(!active ? getContext().getColor(R.color.tg_text_secondary)
                : Math.abs(cents) <= 5f ? getContext().getColor(R.color.tg_tool_good)
                : getContext().getColor(R.color.tg_tool_warn));
        double angle = Math.toRadians(270f + cents * 1.8f);
        canvas.drawLine(cx, cy, cx + radius * 0.92f * (float) Math.cos(angle),
                cy + radius * 0.92f * (float) Math.sin(angle), needlePaint);
        // A hub at the pivot covers the base of the needle.
        canvas.drawCircle(cx, cy, stroke * 0.6f, needlePaint);
    }
}

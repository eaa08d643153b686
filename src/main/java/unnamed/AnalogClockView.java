/*
 * Draws a round clock face with 60 ticks and hour, minute and second hands for the time in hour,
 * minute and second. Nothing in the view changes those fields, so whoever sets them must
 * invalidate it to redraw. Height is fixed at 180 dp while width follows the measure spec, and the
 * face fits the smaller side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A clock face with hour, minute and second hands at {@link #hour}:{@link #minute}:{@link #second}. */
public final class AnalogClockView extends View {

    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int hour;
    public int minute;
    public int second;

    public AnalogClockView(Context context) {
        super(context);
        facePaint.setColor(context.getColor(R.color.tg_sheet_cell));
        tickPaint.setColor(context.getColor(R.color.tg_text_secondary));
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        handPaint.setColor(context.getColor(R.color.tg_text_primary));
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setColor(context.getColor(R.color.tg_compass_north));
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Height is always 180 dp; width takes the spec's size when it is positive and falls back
        // to 180 dp when the spec gives 0.
        int size = ViewFactory2.dpToPx(180.0F, getContext());
        int width = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width > 0 ? width : size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Using the smaller half-side times 0.95 keeps the whole face inside a view that is wider
        // than tall.
        float radius = Math.min(cx, cy) * 0.95f;
        canvas.drawCircle(cx, cy, radius, facePaint);
        for (int i = 0; i < 60; i++) {
            // Every fifth tick, 12 of the 60, is an hour mark, drawn thicker and longer, starting
            // at 0.82 of the radius instead of 0.9.
            boolean hourMark = i % 5 == 0;
            tickPaint.setStrokeWidth(radius * (hourMark ? 0.035f : 0.015f));
            float inner = radius * (hourMark ? 0.82f : 0.9f);
            double a = Math.toRadians(i * 6);
            canvas.drawLine(cx + inner * (float) Math.sin(a), cy - inner * (float) Math.cos(a),
                    cx + radius * 0.95f * (float) Math.sin(a), cy - radius * 0.95f * (float) Math.cos(a), tickPaint);
        }
        // Fractional minutes let the hands sit between marks: at 3:30:30 minutes is 30.5, so the
        // hour hand is at (3 + 30.5 / 60) × 30 = 105.25 degrees and the minute hand at 183
        // degrees.
        float minutes = minute + second / 60f;
        hand(canvas, cx, cy, (hour % 12 + minutes / 60f) * 30f, radius * 0.5f, radius * 0.06f, handPaint);
        hand(canvas, cx, cy, minutes * 6f, radius * 0.75f, radius * 0.04f, handPaint);
        hand(canvas, cx, cy, second * 6f, radius * 0.85f, radius * 0.015f, secondPaint);
        canvas.drawCircle(cx, cy, radius * 0.04f, secondPaint);
    }

    public static void hand(Canvas canvas, float cx, float cy, float degrees, float length, float width, Paint paint) {
        paint.setStrokeWidth(width);
        double a = Math.toRadians(degrees);
        // x uses sin and y uses minus cos because screen y grows downward, so 0 degrees points to
        // 12 and angles grow clockwise.
        canvas.drawLine(cx, cy, cx + length * (float) Math.sin(a), cy - length * (float) Math.cos(a), paint);
    }
}

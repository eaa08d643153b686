/*
 * Draws either a stroked ring or a level graph, chosen in onDraw by whether a sound meter was
 * passed in at construction. The ring reads values, totalText and label, which callers set before
 * the view redraws, and shares 360 degrees among the positive values in proportion. The level
 * graph reads the meter's samples as a circular buffer whose next write slot is writeIndex, and
 * maps each level to a height through levelY. Both reuse the same paints, oval and path fields,
 * setting style, colour and width again on every draw instead of allocating.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Two charts under one name. For the money tracker, a ring of the month's spending by category
 * (values, in category order) with the total and its label in the middle. For the sound meter,
 * the recent levels as a line from 20 to 120 dB, oldest on the left.
 */
public final class CategoryChart extends View {
    /**
     * Null for the money ring; otherwise the meter whose samples are plotted.
     */
    public final SoundMeterView meter;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public final Path path = new Path();
    /**
     * Category amounts in category order; zero or negative entries get no slice and add nothing to
     * the total.
     */
    public double[] values = new double[0];
    public String totalText = "";
    public String label = "";

    public CategoryChart(ToolActivity activity) {
        this(null, activity);
    }

    public CategoryChart(SoundMeterView meter, ToolActivity activity) {
        super(activity);
        this.meter = meter;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The ring asks for 200 dp of height, the level graph 120 dp.
        setMinimumHeight(ViewFactory2.dpToPx(meter == null ? 200f : 120f, activity));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (meter != null) {
            drawLevels(canvas);
        } else {
            drawRing(canvas);
        }
    }

    private void drawRing(Canvas canvas) {
        Context context = getContext();
        float stroke = ViewFactory2.dpToPx(22f, context);
        // The stroke is centred on the oval's edge, so shrinking the square by one stroke width
        // leaves half a stroke on each side and the ring just touches the view's shorter sides.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        double total = 0;
        for (double value : values) {
            total += Math.max(0, value);
        }
        // With nothing positive, one full ring in the empty-cell colour is drawn, which also
        // avoids dividing by a zero total below.
        if (total <= 0) {
            paint.setColor(context.getColor(R.color.tg_sheet_cell));
            canvas.drawArc(oval, 0, 360, false, paint);
        } else {
            // Slices run clockwise from the top in category order, with a hairline gap between.
            float start = -90f;
            for (int i = 0; i < values.length; i++) {
                if (values[i] <= 0) {
                    continue;
                }
                // Example: values {30, 0, 10} give a total of 40, so slice 0 sweeps 270 degrees
                // from -90 and slice 2 sweeps 90 from 180.
                float sweep = (float) (values[i] / total * 360.0);
                // Colour follows the category index and wraps round the palette when there are
                // more categories than colours.
                paint.setColor(ExpenseCategories.COLOURS[i % ExpenseCategories.COLOURS.length]);
                // Each arc is one degree short to make the gap, but at least half a degree so tiny
                // slices still show; start advances by the full sweep so later slices stay in
                // place.
                canvas.drawArc(oval, start, Math.max(0.5f, sweep - 1f), false, paint);
                start += sweep;
            }
        }
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        textPaint.setTextSize(ViewFactory2.dpToPx(20f, context));
        textPaint.setFakeBoldText(true);
        // The total's baseline sits on the vertical centre, with the label 20 dp below it.
        canvas.drawText(totalText, getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setColor(context.getColor(R.color.tg_text_secondary));
        textPaint.setTextSize(ViewFactory2.dpToPx(13f, context));
        textPaint.setFakeBoldText(false);
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f + ViewFactory2.dpToPx(20f, context), textPaint);
    }

    private void drawLevels(Canvas canvas) {
        Context context = getContext();
        float[] samples = meter.samples;
        // Until writeIndex reaches the buffer length only that many samples exist; after that the
        // whole buffer is plotted.
        int count = Math.min(meter.writeIndex, samples.length);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ViewFactory2.dpToPx(1f, context));
        paint.setColor(context.getColor(R.color.tg_sheet_divider));
        // Guide lines every 20 dB.
        for (int db = 40; db <= 100; db += 20) {
            float y = levelY(db);
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        // A line needs two points, so with fewer only the guides are drawn.
        if (count < 2) {
            return;
        }
        path.reset();
        // Spacing assumes a full buffer, so a partly filled history covers only the right-hand
        // part of the width; a one-slot buffer never reaches here.
        float step = getWidth() / (float) (samples.length - 1);
        boolean started = false;
        // Example: 100 slots and writeIndex 130 give count 100, so i = 0 reads slot 30, the
        // oldest, and i = 99 reads slot 29, the newest.
        for (int i = 0; i < count; i++) {
            // The newest sample is at the right edge.
            float value = samples[(meter.writeIndex - count + i) % samples.length];
            // A NaN sample breaks the line, and the next valid sample starts a new segment with
            // moveTo.
            if (Float.isNaN(value)) {
                started = false;
                continue;
            }
            float x = getWidth() - (count - 1 - i) * step;
            float y = levelY(value);
            if (!started) {
                path.moveTo(x, y);
                started = true;
            } else {
                path.lineTo(x, y);
            }
        }
        // The guides used 1 dp; the level line reuses the paint at 2 dp in the accent colour.
        paint.setStrokeWidth(ViewFactory2.dpToPx(2f, context));
        paint.setColor(context.getColor(R.color.tg_accent));
        canvas.drawPath(path, paint);
    }

    private float levelY(float db) {
        // Levels outside 20 to 120 dB are pinned to the edges; 20 maps to the bottom and 120 to
        // the top, so 70 dB lands at half the height.
        float clamped = Math.max(20f, Math.min(120f, db));
        return getHeight() - (clamped - 20f) / 100f * getHeight();
    }
}

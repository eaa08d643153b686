/*
 * Draws one of two charts onto a Canvas from public fields that the caller fills in before the
 * view draws. onDraw picks the histogram-and-box path or the scatter path from scatterMode. The
 * histogram path reads values, the quartiles and the fences. The scatter path reads xs, ys, slope,
 * intercept and an optional highlight point. Both paths share the same Paint objects and the bar
 * rectangle, and static helpers map data values linearly onto pixel spans.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Canvas-drawn chart with two modes:
 *   - histogram: a histogram of the sample, a Q1–median–Q3 box with whiskers
 *     reaching the extreme points inside the [lowerFence, upperFence] window, and
 *     the points outside that window drawn as circles;
 *   - scatter: a scatter plot with the fitted regression line and one point
 *     highlighted at the current (x, y).
 */
public final class ChartView extends View {

    /**
     * Both draw paths share these and change them in place, so color, alignment, alpha and stroke
     * width carry over from step to step unless set again before use.
     */
    public final Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bar         = new RectF();

    public double[] values;            // sample for the histogram / box plot (sorted ascending)
    public double lowerFence, upperFence;
    public double q1, median, q3;
    public double[] xs, ys;             // sample for the scatter plot
    public double slope, intercept;

    public String histogramTitle = "";
    public String boxplotTitle = "";
    /**
     * Also picks the measured height: 260dp for scatter, 250dp for histogram.
     */
    public boolean scatterMode;
    /** When not NaN, this (x, y) is drawn as a highlighted point on the scatter. */
    public double highlightX = Double.NaN, highlightY = Double.NaN;

    public ChartView(ToolActivity context) {
        super(context);
        // 11sp is converted through the display metrics, so the label size follows the user's font
        // scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width comes from the spec size, while the height is a fixed dp value that ignores
        // the height spec.
        setMeasuredDimension(width, Units.dpToPx(scatterMode ? 260 : 250, getContext()));
    }

    @Override public final void onDraw(Canvas canvas) {
        if (scatterMode) {
            drawScatter(canvas);
        } else {
            drawHistogram(canvas);
        }
    }

    private void drawHistogram(Canvas canvas) {
        // Nothing is drawn for a null or empty sample.
        if (values == null || values.length == 0) return;
        float left = dpToPx(12), right = getWidth() - dpToPx(12);

        // This relies on values being sorted ascending: the first element is taken as the minimum
        // and the last as the maximum.
        double min = values[0], max = values[values.length - 1];
        double range = max - min;
        // Uses ceil(log2 n) + 1 bins, clamped to 1..20. For example, n = 100 gives log2 ≈ 6.64, so
        // 7 + 1 = 8 bins. A zero range uses one bin, which avoids dividing by zero below.
        int numBins = range == 0 ? 1
                : Math.max(1, Math.min(20, (int) Math.ceil(Math.log(values.length) / Math.log(2)) + 1));
        int[] counts = new int[numBins];
        int peak = 0;
        for (double v : values) {
            // The bin is the value's fraction of the range times numBins. The maximum lands
            // exactly on numBins, so it is clamped into the last bin. For example, with min 0, max
            // 10 and 8 bins, v = 10 gives bin 8, clamped to 7, and v = 5 gives bin 4. peak keeps
            // the tallest count for scaling.
            int bin = range == 0 ? 0 : (int) (numBins * ((v - min) / range));
            peak = Math.max(peak, ++counts[Math.min(numBins - 1, Math.max(0, bin))]);
        }

        textPaint.setColor(resolveColor(R.color.tg_text_secondary));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float y = dpToPx(14);
        canvas.drawText(histogramTitle, left, y, textPaint);

        float histTop = y + dpToPx(8), histBottom = dpToPx(150);
        float binWidth = (right - left) / numBins;
        fillPaint.setColor(resolveColor(R.color.tg_accent));
        for (int i = 0; i < numBins; i++) {
            // Bars scale so the tallest one spans histTop to histBottom.
            float barHeight = peak == 0 ? 0 : (histBottom - histTop) * counts[i] / peak;
            // A 1dp inset on each side leaves a 2dp gap between neighbouring bars.
            float barLeft = left + i * binWidth + dpToPx(1);
            float barRight = left + (i + 1) * binWidth - dpToPx(1);
            bar.set(barLeft, histBottom - barHeight, barRight, histBottom);
            canvas.drawRoundRect(bar, dpToPx(3), dpToPx(3), fillPaint);
            // Print the count on the bar when it's wide enough and tall enough.
            if (counts[i] > 0 && binWidth > dpToPx(14)) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(resolveColor(R.color.tg_on_accent));
                // The count is drawn 13dp below the bar top, inside the bar, so the bar must be
                // taller than 16dp. This leaves textPaint center-aligned in the on-accent color,
                // which is why both are reset further down.
                if (barHeight > dpToPx(16)) {
                    canvas.drawText(Integer.toString(counts[i]), bar.centerX(),
                            bar.top + dpToPx(13), textPaint);
                }
            }
        }
        strokePaint.setColor(resolveColor(R.color.tg_text_secondary));
        strokePaint.setStrokeWidth(dpToPx(1));
        canvas.drawLine(left, histBottom, right, histBottom, strokePaint);

        textPaint.setColor(resolveColor(R.color.tg_text_secondary));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(Numbers.format(min), left, histBottom + dpToPx(14), textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(Numbers.format(max), right, histBottom + dpToPx(14), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float captionY = histBottom + dpToPx(36);
        canvas.drawText(boxplotTitle, left, captionY, textPaint);

        // Five-number summary box beneath the histogram.
        float boxY = captionY + dpToPx(30);
        float boxHeight = dpToPx(14);
        // Whiskers: the most extreme points still inside the selected range.
        double loWhisker = max, hiWhisker = min;
        for (double v : values)
            if (v >= lowerFence && v <= upperFence) {
                loWhisker = Math.min(loWhisker, v);
                hiWhisker = Math.max(hiWhisker, v);
            }
        // These use the histogram's min and range, so the box shares the histogram's horizontal
        // scale, and the same value sits at the same x in both.
        float qxQ1 = toPixelByRange(q1, min, range, left, right);
        float qxQ3 = toPixelByRange(q3, min, range, left, right);
        float qxMedian = toPixelByRange(median, min, range, left, right);
        float whiskLo = toPixelByRange(loWhisker, min, range, left, right);
        float whiskHi = toPixelByRange(hiWhisker, min, range, left, right);

        strokePaint.setColor(resolveColor(R.color.tg_text_primary));
        strokePaint.setStrokeWidth(dpToPx(2));
        canvas.drawLine(whiskLo, boxY, qxQ1, boxY, strokePaint);
        canvas.drawLine(qxQ3, boxY, whiskHi, boxY, strokePaint);
        canvas.drawLine(whiskLo, boxY - boxHeight / 2, whiskLo, boxY + boxHeight / 2, strokePaint);
        canvas.drawLine(whiskHi, boxY - boxHeight / 2, whiskHi, boxY + boxHeight / 2, strokePaint);

        fillPaint.setColor(resolveColor(R.color.tg_accent));
        // The translucent fill uses alpha 70 of 255. It is set back to 255 right after because
        // fillPaint is shared.
        fillPaint.setAlpha(70);
        // min and max make the box independent of Q1/Q3 order. The right edge is at least 1dp past
        // Q1, so the box stays visible when Q1 equals Q3.
        bar.set(Math.min(qxQ1, qxQ3), boxY - boxHeight, Math.max(qxQ1 + dpToPx(1), qxQ3),
                boxY + boxHeight);
        canvas.drawRect(bar, fillPaint);
        fillPaint.setAlpha(255);
        strokePaint.setColor(resolveColor(R.color.tg_accent));
        canvas.drawRect(bar, strokePaint);
        strokePaint.setStrokeWidth(dpToPx(3));
        // The median mark uses a 3dp stroke, heavier than the 2dp whiskers, and reaches the full
        // box height.
        canvas.drawLine(qxMedian, boxY - boxHeight, qxMedian, boxY + boxHeight, strokePaint);

        // Outliers: points outside the selected range.
        strokePaint.setStrokeWidth(dpToPx(1.5f));
        strokePaint.setColor(resolveColor(R.color.tg_text_primary));
        // Outliers are drawn as 4dp rings on the box's center line.
        for (double v : values)
            if (v < lowerFence || v > upperFence)
                canvas.drawCircle(toPixelByRange(v, min, range, left, right), boxY,
                        dpToPx(4), strokePaint);
    }

    private void drawScatter(Canvas canvas) {
        if (xs == null || xs.length == 0) return;
        // ys is indexed alongside xs, so it must hold at least as many entries. Both extremes are
        // seeded from the first pair.
        double minX = xs[0], maxX = xs[0], minY = ys[0], maxY = ys[0];
        for (int i = 0; i < xs.length; i++) {
            minX = Math.min(minX, xs[i]); maxX = Math.max(maxX, xs[i]);
            minY = Math.min(minY, ys[i]); maxY = Math.max(maxY, ys[i]);
        }
        // Widen to include the highlighted point, so it never sits off the axes.
        if (!Double.isNaN(highlightX) && !Double.isNaN(highlightY)) {
            minX = Math.min(minX, highlightX); maxX = Math.max(maxX, highlightX);
            minY = Math.min(minY, highlightY); maxY = Math.max(maxY, highlightY);
        }
        // A flat axis is widened by 1 on each side so toPixelX and toPixelY never divide by zero.
        // For example, all x = 5 gives an axis of 4..6.
        if (maxX == minX) { maxX += 1; minX -= 1; }
        if (maxY == minY) { maxY += 1; minY -= 1; }

        // Padding so edge points aren't flush against the border.
        double padX = (maxX - minX) * 0.06, padY = (maxY - minY) * 0.08;
        double minXPadded = minX - padX, maxXPadded = maxX + padX;
        double minYPadded = minY - padY, maxYPadded = maxY + padY;

        float left = dpToPx(8), right = getWidth() - dpToPx(8);
        float top = dpToPx(8), bottom = getHeight() - dpToPx(22);

        strokePaint.setColor(resolveColor(R.color.tg_text_secondary));
        strokePaint.setStrokeWidth(dpToPx(1));
        canvas.drawRect(left, top, right, bottom, strokePaint);

        // Axis extremes.
        textPaint.setColor(resolveColor(R.color.tg_text_secondary));
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The padding is subtracted back out, so the labels show the unpadded extremes, which
        // include the highlight point.
        canvas.drawText("x " + Numbers.format(minXPadded + padX), left, bottom + dpToPx(15), textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(Numbers.format(maxXPadded - padX), right, bottom + dpToPx(15), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("y " + Numbers.format(maxYPadded - padY), left + dpToPx(4), top + dpToPx(14), textPaint);

        // The clip keeps the regression line and the points inside the frame. The line runs across
        // the full padded x span, so its y ends can fall outside the y range. restore removes the
        // clip afterwards.
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // Regression line (clipped to the plot area).
        strokePaint.setColor(resolveColor(R.color.tg_text_primary));
        strokePaint.setStrokeWidth(dpToPx(2));
        canvas.drawLine(toPixelX(minXPadded, minXPadded, maxXPadded, left, right),
                toPixelY(slope * minXPadded + intercept, minYPadded, maxYPadded, top, bottom),
                toPixelX(maxXPadded, minXPadded, maxXPadded, left, right),
                toPixelY(slope * maxXPadded + intercept, minYPadded, maxYPadded, top, bottom),
                strokePaint);

        fillPaint.setColor(resolveColor(R.color.tg_accent));
        for (int i = 0; i < xs.length; i++) {
            canvas.drawCircle(toPixelX(xs[i], minXPadded, maxXPadded, left, right),
                    toPixelY(ys[i], minYPadded, maxYPadded, top, bottom), dpToPx(4), fillPaint);
        }
        if (!Double.isNaN(highlightX) && !Double.isNaN(highlightY)) {
            strokePaint.setColor(resolveColor(R.color.tg_accent));
            // This drawing uses the 2dp stroke width left from the regression line, giving a 7dp
            // accent ring around the point.
            canvas.drawCircle(toPixelX(highlightX, minXPadded, maxXPadded, left, right),
                    toPixelY(highlightY, minYPadded, maxYPadded, top, bottom), dpToPx(7), strokePaint);
        }
        canvas.restore();
    }

    public final int resolveColor(int color) {
        // Turns a color resource id into a color int through the view's context.
        return getContext().getColor(color);
    }

    public final float dpToPx(float dp) {
        return Units.dpToPx(dp, getContext());
    }

    /**
     * A linear map where min goes to left and max goes to right. The caller must keep max
     * different from min.
     */
    public static float toPixelX(double v, double min, double max, float left, float right) {
        return (float) (left + (v - min) / (max - min) * (right - left));
    }

    /**
     * The axis is flipped because screen y grows downward: min maps to bottom and max maps to top.
     */
    public static float toPixelY(double v, double min, double max, float top, float bottom) {
        return (float) (bottom - (v - min) / (max - min) * (bottom - top));
    }

    /** Pixel position of {@code v} within a horizontal axis described by its extremes. */
    public static float toPixelByRange(double v, double min, double range, float left, float right) {
        // A zero range puts every value at the midpoint. For example, with left 0 and right 200,
        // the position is 100.
        return range == 0 ? (left + right) / 2 : (float) (left + (v - min) / range * (right - left));
    }
}

/*
 * Draws the options as equal slices starting at angle, each labelled along its middle radius, then
 * a hub and a fixed pointer at twelve o'clock. The view never changes angle itself, so whatever
 * spins it must set angle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

/**
 * The random tool's wheel: one coloured slice per option, turned by {@code angle} degrees, under
 * a pointer at the top. The slice under the pointer when a spin stops is the one picked.
 */
public final class SpinWheelView extends View {

    public static final int[] SLICE_COLOURS = {0xFFEF5350, 0xFF42A5F5, 0xFF66BB6A, 0xFFFFCA28,
            0xFFAB47BC, 0xFF26C6DA, 0xFFFF7043, 0xFF8D6E63};

    public final byte kind;
    public final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public final Path pointer = new Path();
    /**
     * Cast to an ArrayList in onDraw, where each element is shown through String.valueOf. An empty
     * list still draws one grey disc, because the slice count is at least 1.
     */
    public Object options = new ArrayList<String>();
    /**
     * Degrees added to every slice's start. With four options and angle 0, slice 3 spans 270 to
     * 360 and so sits under the pointer.
     */
    public float angle;
    public Object animator;

    public SpinWheelView(Context context, byte kind) {
        super(context);
        this.kind = kind;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setFakeBoldText(true);
        pointerPaint.setColor(0xFF212121);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is the width capped at dpToPx(300), then fitted to the parent's height spec by
        // resolveSize.
        int height = Math.min(width, ViewFactory2.dpToPx(300.0f, getContext()));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ArrayList<?> list = (ArrayList<?>) options;
        // Ninety percent of half the smaller side leaves room above the rim for the pointer.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f * 0.9f;
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int count = Math.max(1, list.size());
        float slice = 360.0f / count;
        textPaint.setTextSize(Math.min(radius * 0.12f, ViewFactory2.dpToPx(16.0f, getContext())));
        for (int i = 0; i < count; i++) {
            // Slice i starts at angle + i * slice, measured clockwise from three o'clock.
            float start = angle + i * slice;
            // Colours repeat every eight slices. With nine options, slice 8 takes slice 0's colour
            // and the two meet.
            slicePaint.setColor(list.isEmpty() ? 0xFFBDBDBD : SLICE_COLOURS[i % SLICE_COLOURS.length]);
            canvas.drawArc(oval, start, slice, true, slicePaint);
            if (!list.isEmpty()) {
                canvas.save();
                // Turning the canvas to the slice's middle lets a horizontal, right-aligned label
                // end at 0.9 of the radius along that line.
                canvas.rotate(start + slice / 2, cx, cy);
                String label = String.valueOf(list.get(i));
                // A 20-character label becomes its first 13 characters plus an ellipsis.
                if (label.length() > 14) {
                    label = label.substring(0, 13) + "…";
                }
                canvas.drawText(label, cx + radius * 0.9f, cy + textPaint.getTextSize() * 0.35f, textPaint);
                canvas.restore();
            }
        }
        canvas.drawCircle(cx, cy, radius * 0.08f, pointerPaint);
        pointer.reset();
        // The pointer's base lies 0.08 radius above the rim and its tip 0.12 radius inside it.
        pointer.moveTo(cx - radius * 0.08f, cy - radius - radius * 0.08f);
        pointer.lineTo(cx + radius * 0.08f, cy - radius - radius * 0.08f);
        pointer.lineTo(cx, cy - radius + radius * 0.12f);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}

/*
 * The gauge keeps its fraction, texts and colour in fields. update sets them, and its other named
 * entry points forward to it, then the view is redrawn. Paints are set up once in the constructor;
 * only the arc colour and text sizes change per draw. onDraw derives the ring and both text sizes
 * from the smaller side of the view, so they scale together.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * A ring gauge: an arc filled to a fraction in a colour, with a large value and a small label in
 * the middle. By default it is a square strip of the width it gets, up to 220dp high; kind 1 fills
 * whatever size its layout gives it.
 */
public final class BatteryGauge extends View {

    /**
     * 1 means the layout's own measuring is used; any other value gives the capped square strip.
     */
    public final byte kind;
    public float fraction;
    public String value = "";
    public String label = "";
    public int color;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public BatteryGauge(Context context) {
        this(context, (byte) 0);
    }

    public BatteryGauge(Context context, byte kind) {
        super(context);
        this.kind = kind;
        // Track and arc share one 12dp stroke, so the arc lies exactly over the track.
        float stroke = ViewFactory2.dpToPx(12.0F, context);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(context.getColor(R.color.tg_sheet_cell));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setFakeBoldText(true);
        valuePaint.setColor(context.getColor(R.color.tg_text_primary));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(context.getColor(R.color.tg_text_secondary));
        color = context.getColor(R.color.tg_accent);
    }

    /** Shows the fraction (0 to 1, clamped) with the value and label texts in the colour. */
    public final void update(float fraction, String value, String label, int color) {
        // Clamping means 1.3 draws a full ring and -0.2 draws no arc, never an overlap or a
        // backward sweep.
        this.fraction = Math.max(0.0F, Math.min(1.0F, fraction));
        this.value = value == null ? "" : value;
        this.label = label == null ? "" : label;
        this.color = color;
        // Accessibility services read the value and label together.
        setContentDescription(this.value + " " + this.label);
        invalidate();
    }

    /**
     * bind, setProgress and setValue all forward their arguments unchanged to update.
     */
    public final void bind(float fraction, String value, String label, int color) {
        update(fraction, value, label, color);
    }

    public final void setProgress(float fraction, String value, String label, int color) {
        update(fraction, value, label, color);
    }

    public final void setValue(float fraction, String value, String label, int color) {
        update(fraction, value, label, color);
    }

    /** Label first, then the value, as the workout timer calls it. */
    public final void show(String label, String value, float fraction, int color) {
        update(fraction, value, label, color);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (kind == 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // At density 3, 220dp is 660 px: a 1080 px wide view asks for 660 px of height, a 500 px
        // one for 500. resolveSize then lets the parent's height spec override this.
        int height = Math.min(width, ViewFactory2.dpToPx(220.0F, getContext()));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn before the view has a size.
        if (size <= 0) return;
        // Half the stroke keeps the ring's outer edge inside the view, and 4dp more leaves a
        // margin.
        float inset = trackPaint.getStrokeWidth() / 2 + ViewFactory2.dpToPx(4.0F, getContext());
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        float radius = size / 2.0F - inset;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        arcPaint.setColor(color);
        // The sweep starts at -90°, the top, and runs clockwise, so a fraction of 0.25 ends at the
        // right. At 0 it is skipped, because the round cap would still draw a dot.
        if (fraction > 0) canvas.drawArc(oval, -90, 360 * fraction, false, arcPaint);
        valuePaint.setTextSize(radius * 0.42F);
        labelPaint.setTextSize(radius * 0.16F);
        // With a radius of 100, the value is 42 px and its baseline is 12.6 px below centre; the
        // label is 16 px and its baseline is 25.6 px lower still.
        canvas.drawText(value, cx, cy + valuePaint.getTextSize() * 0.3F, valuePaint);
        canvas.drawText(label, cx, cy + valuePaint.getTextSize() * 0.3F + labelPaint.getTextSize() * 1.6F, labelPaint);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Locale;
import java.util.function.IntConsumer;

/**
 * The metronome's dial: the tempo in the middle, an arc for where it lies in 30..250 BPM, and a
 * needle that swings to the other side on every beat. Turning a finger around the dial changes the
 * tempo by one BPM each 6 degrees; the listener gets the new tempo. On a beat the dial flashes
 * ({@link #alpha} set to 1), in the accent colour on the first beat of a bar ({@link #active}).
 */
public final class MetronomeDialView extends View {

    public final IntConsumer listener;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public int bpm = 100;
    /** Degrees from straight up; 0 rests the needle in the middle. */
    public float needleAngle;
    /** Strength of the beat flash, 1 on a beat and fading to 0. */
    public float alpha;
    public boolean active;
    public float lastTouchAngle = Float.NaN;
    public float turned;

    public MetronomeDialView(Context context, IntConsumer listener) {
        super(context);
        this.listener = listener;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(context.getColor(R.color.tg_sheet_group));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getColor(R.color.tg_accent));
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        needlePaint.setColor(context.getColor(R.color.tg_text_primary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(context.getColor(R.color.tg_text_secondary));
        setMinimumHeight(ViewFactory2.dpToPx(220.0F, context));
    }

    public final void setBpm(int bpm) {
        this.bpm = bpm;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int size = Math.min(ViewFactory2.dpToPx(260.0F, getContext()),
                MeasureSpec.getSize(widthSpec) > 0 ? MeasureSpec.getSize(widthSpec) : Integer.MAX_VALUE);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = size * 0.05f;
        float radius = size / 2f - stroke;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        needlePaint.setStrokeWidth(stroke * 0.35f);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (alpha > 0f) {
            flashPaint.setColor(getContext().getColor(active ? R.color.tg_accent : R.color.tg_text_secondary));
            flashPaint.setAlpha((int) (alpha * 70));
            canvas.drawCircle(cx, cy, radius, flashPaint);
            if (alpha >= 1f) {
                // a fresh beat: the needle swings over to the other side
                needleAngle = needleAngle > 0f ? -28f : 28f;
            }
            alpha = Math.max(0f, alpha - 0.06f);
            postInvalidateOnAnimation();
        }
        // 270 degrees of arc, open at the bottom
        canvas.drawArc(oval, 135f, 270f, false, trackPaint);
        canvas.drawArc(oval, 135f, 270f * (Math.max(30, Math.min(250, bpm)) - 30) / 220f, false, arcPaint);
        double angle = Math.toRadians(needleAngle - 90f);
        float needle = radius * 0.8f;
        float baseY = cy + radius * 0.55f;
        canvas.drawLine(cx, baseY, cx + needle * (float) Math.cos(angle), baseY + needle * (float) Math.sin(angle), needlePaint);
        textPaint.setTextSize(size * 0.2f);
        canvas.drawText(String.format(Locale.getDefault(), "%d", bpm), cx, cy + size * 0.02f, textPaint);
        unitPaint.setTextSize(size * 0.07f);
        canvas.drawText("BPM", cx, cy + size * 0.12f, unitPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = angle;
                turned = 0f;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(lastTouchAngle)) {
                    return true;
                }
                float delta = angle - lastTouchAngle;
                // crossing the +-180 seam
                if (delta > 180f) delta -= 360f;
                if (delta < -180f) delta += 360f;
                lastTouchAngle = angle;
                turned += delta;
                int steps = (int) (turned / 6f);
                if (steps != 0) {
                    turned -= steps * 6f;
                    listener.accept(bpm + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastTouchAngle = Float.NaN;
                return true;
            default:
                return true;
        }
    }
}

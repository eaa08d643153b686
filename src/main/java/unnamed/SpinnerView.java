/*
 * Draws a single arc that spins and grows and shrinks, and keeps itself animating. Each onDraw
 * sizes the stroke and circle from the view's smaller side, works out the arc's start angle and
 * sweep from the uptime clock, and asks for the next frame while the view is attached and visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/** A turning arc that shows a wait, in one colour. */
public final class SpinnerView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arc = new RectF();

    public SpinnerView(Context context, int color) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For a 200×100 view, size is 50, stroke 5 and radius 25 − 5 = 20, so the inset keeps the
        // rounded stroke inside half the smaller side.
        float size = Math.min(getWidth(), getHeight()) * 0.5f;
        float stroke = size * 0.1f;
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        // The same RectF is reset on every frame rather than a new one being made in onDraw.
        arc.set(cx - r, cy - r, cx + r, cy + r);
        // One turn every 900 ms; the arc breathes between a quarter and three quarters.
        long now = SystemClock.uptimeMillis();
        float start = (now % 900L) * 360f / 900f;
        float sweep = 90f + 180f * (float) Math.abs(Math.sin(now / 700.0));
        canvas.drawArc(arc, start, sweep, false, paint);
        // Without this check the view would keep requesting frames after it is detached or hidden.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}

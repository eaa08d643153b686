/*
 * Draws a rounded track with a circular thumb and maps touches along it to value in 0..1. onDraw
 * and onTouchEvent share one geometry: a thumb radius of 30% of the view height, and a usable span
 * inset by that radius at each end. Because of this, the thumb drawn at value lines up with the
 * touch that set it. The listener hears only when the finger lifts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * A slider of the customize panel over 0..1: kind 0 picks the hue on a rainbow track, kind 1 the
 * intensity on a track from grey to the current hue. Dragging tells the listener when released.
 */
public final class SliderView extends View {
    public final int kind;
    public float value;
    public float hue;
    public PlayerCallback listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float density;

    public SliderView(MainActivity activity, int kind) {
        super(activity);
        this.kind = kind;
        this.density = activity.getResources().getDisplayMetrics().density;
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x55000000);
        setClickable(true);
        setFocusable(true);
    }

    public void setValue(float value) {
        // Clamped so a drag past either end pins the thumb there.
        this.value = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() * 0.3f;
        float left = radius;
        float right = getWidth() - radius;
        float cy = getHeight() / 2f;
        track.set(left, cy - radius / 2f, right, cy + radius / 2f);
        int[] colors;
        if (kind == 0) {
            colors = new int[7];
            for (int i = 0; i < colors.length; i++) {
                // Seven stops at 0, 60 and so on up to 360 degrees; the last wraps back to red, so
                // the track covers the whole hue circle.
                colors[i] = Color.HSVToColor(new float[]{i * 60f, 0.8f, 0.9f});
            }
        } else {
            colors = new int[]{0xFF9E9E9E, Color.HSVToColor(new float[]{hue, 0.8f, 0.9f})};
        }
        trackPaint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(track, radius / 2f, radius / 2f, trackPaint);
        canvas.drawCircle(left + (right - left) * value, cy, radius, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getHeight() * 0.3f;
        // Height 40 and width 200 give radius 12 and span 176, so a touch at x 100 gives (100 -
        // 12) / 176 = 0.5.
        float width = getWidth() - 2 * radius;
        // A view too narrow for the thumb leaves no span to map onto, and dividing by it would
        // fail.
        if (width <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setValue((event.getX() - radius) / width);
                return true;
            case MotionEvent.ACTION_UP:
                setValue((event.getX() - radius) / width);
                if (listener != null) {
                    listener.onSliderChanged(this, value);
                }
                return true;
            // Other actions, such as a cancel, are consumed without telling the listener.
            default:
                return true;
        }
    }
}

/*
 * Draws the wheel through renderer at the current lightness and ring count, then marks
 * selectedColor by turning its hue and saturation into polar coordinates. onTouchEvent inverts
 * that mapping to set selectedColor, which onDraw and getSelectedColor both read. Brightness never
 * comes from a touch; only setInitialColor changes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: a touch picks the hue from the angle round the centre and the saturation from
 * the distance to it. The selected point is marked with a ring.
 */
public final class WheelSurface extends View {

    public RendererFactory.Renderer renderer = RendererFactory.create(0);
    /**
     * Passed to the renderer as the number of rings.
     */
    public int density = 10;
    /** HSV value (brightness) the wheel is drawn and picked at. */
    public float lightness = 1.0F;
    public int selectedColor = Color.WHITE;
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelSurface(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(ViewFactory2.dpToPx(2.0F, context));
    }

    public final void setRenderer(RendererFactory.Renderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** The number of rings; at least 2. */
    public final void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public final void setInitialColor(int color) {
        selectedColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Later touches keep this brightness, because they set only hue and saturation.
        lightness = hsv[2];
        invalidate();
    }

    public final int getSelectedColor() {
        return selectedColor;
    }

    public final float radius() {
        // Inset 8 dp from the smaller half-dimension, so in a small view it can be zero or
        // negative; onDraw and onTouchEvent both check for this.
        return Math.min(getWidth(), getHeight()) / 2.0F - ViewFactory2.dpToPx(8.0F, getContext());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0F;
        float cy = getHeight() / 2.0F;
        float radius = radius();
        if (radius <= 0) return;
        renderer.draw(canvas, cx, cy, radius, density, lightness);
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        // Hue 0 points right along +x, and because screen y grows downward, larger hues turn
        // clockwise; saturation is the fraction of the radius.
        double angle = Math.toRadians(hsv[0]);
        float r = hsv[1] * radius;
        // The ring is black on bright colours and white on dark ones, to keep contrast.
        markPaint.setColor(hsv[2] > 0.5F ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)),
                ViewFactory2.dpToPx(8.0F, getContext()), markPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down and move pick a colour; up, cancel and other actions get View's default
        // handling.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2.0F;
        float dy = event.getY() - getHeight() / 2.0F;
        float radius = radius();
        if (radius <= 0) return true;
        // atan2 returns -180 to 180 degrees; negative values are shifted up, so a touch straight
        // above the centre (dx 0, dy -r) gives -90, which becomes 270.
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) hue += 360.0F;
        // A touch beyond the rim clamps to full saturation and still takes the hue from its angle.
        float saturation = Math.min(1.0F, (float) Math.hypot(dx, dy) / radius);
        selectedColor = Color.HSVToColor(new float[]{hue, saturation, lightness});
        invalidate();
        return true;
    }
}

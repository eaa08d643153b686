/*
 * Draws a rounded rectangle filled with a linear gradient whose direction is set by an angle in
 * degrees. onBoundsChange rebuilds the shader and rectangle whenever the bounds change, so draw
 * only paints the stored rectangle with the prepared paint. Alpha and color filter changes go onto
 * that same paint and ask for a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A rounded rectangle filled with a two-color gradient running at the given angle (degrees). */
public final class AngledGradientDrawable extends Drawable {
    public final float radius;
    public final int startColor;
    public final int endColor;
    public final int angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public AngledGradientDrawable(float radius, int startColor, int endColor, int angle) {
        this.radius = radius;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        rect.set(bounds);
        // The gradient line passes through the centre, with half-lengths scaled by half the width
        // and height: at 0 degrees it runs from the left edge to the right edge (startColor to
        // endColor), and at 90 from top to bottom, since screen y grows downward.
        double rad = Math.toRadians(angle);
        float dx = (float) Math.cos(rad) * bounds.width() / 2f;
        float dy = (float) Math.sin(rad) * bounds.height() / 2f;
        // CLAMP fills pixels beyond the line's ends with the nearest end color.
        paint.setShader(new LinearGradient(rect.centerX() - dx, rect.centerY() - dy,
                rect.centerX() + dx, rect.centerY() + dy, startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent whatever the colors, because with a nonzero radius the corners outside the
        // rounded rectangle are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}

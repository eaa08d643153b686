package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A drop shadow as it is drawn: blur radius, offset (dx, dy) and colour. applyMatrix maps it into
 * a drawing's coordinates; cache keeps the offset while it is mapped.
 */
public final class ShadowData {
    public float radius;
    public float dx;
    public float dy;
    public int color;
    public float[] cache;

    public void applyMatrix(Matrix matrix) {
        if (cache == null) {
            cache = new float[2];
        }
        cache[0] = dx;
        cache[1] = dy;
        matrix.mapVectors(cache);
        dx = cache[0];
        dy = cache[1];
        radius = matrix.mapRadius(radius);
    }

    /**
     * Sets the shadow on paint with its alpha scaled by alpha (0 to 255); a shadow that ends up
     * fully transparent is cleared.
     */
    public void applyTo(int alpha, Paint paint) {
        int shadowAlpha = Math.round(Color.alpha(color) * Math.max(0, Math.min(255, alpha)) / 255f);
        if (shadowAlpha <= 0) {
            paint.clearShadowLayer();
            return;
        }
        paint.setShadowLayer(Math.max(radius, Float.MIN_VALUE), dx, dy,
                Color.argb(shadowAlpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}

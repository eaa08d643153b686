package unnamed;

import android.graphics.Paint;

/**
 * What a ProgressSpinnerDrawable draws: an arc of strokeWidth around a circle of centerRadius, in
 * currentColor, which is colors[colorIndex].
 */
public final class SpinnerRing {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float strokeWidth = 5.0F;
    public float centerRadius;
    public int[] colors = {0xFF000000};
    public int colorIndex;
    public int currentColor = 0xFF000000;

    public SpinnerRing() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }
}

package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The background of a panel over the blurred wallpaper: the blurred bitmap fills the bounds, the
 * tint of the blur parameters lies over it at their alpha, and the corners are rounded by radius.
 * Without a bitmap the panel is filled with the fallback colour.
 */
public class BlurDrawable extends Drawable {
    public final BlurParams params;
    public final int fallbackColor;
    public final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path clip = new Path();
    private int alpha = 255;

    public BlurDrawable(BlurParams params, int fallbackColor, float radius) {
        this.params = params;
        this.fallbackColor = fallbackColor;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        clip.reset();
        clip.addRoundRect(new RectF(bounds), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        Bitmap bitmap = params == null ? null : params.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            paint.setColor(fallbackColor);
            paint.setAlpha(Math.round(paint.getAlpha() * alpha / 255f));
            canvas.drawRect(bounds, paint);
        } else {
            paint.setColor(0xFF000000);
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, null, bounds, paint);
            paint.setColor(params.color);
            paint.setAlpha(Math.round(255 * params.alpha * alpha / 255f));
            canvas.drawRect(bounds, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

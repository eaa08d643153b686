/*
 * Alpha goes through one filtered Paint and triggers a redraw. The canvas is scaled only while
 * each draw runs, and the drawable always reports itself translucent.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Draws a bitmap scaled up 8x. */
public final class ScaledBitmapDrawable extends Drawable {
    public final Bitmap bitmap;
    /**
     * Bitmap filtering interpolates pixels when the bitmap is scaled, instead of drawing each
     * source pixel as a hard square.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ScaledBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count undoes the scale, so later drawing on the same canvas is
        // unaffected.
        int save = canvas.save();
        canvas.scale(8.0f, 8.0f);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

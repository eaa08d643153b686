package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Builds the drop-shadow bitmaps shown under dragged icons, and releases them when the drag ends.
 */
public final class DragShadowHelper {
    private static DragShadowHelper instance;
    private final float density;

    private DragShadowHelper(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized DragShadowHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DragShadowHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A mutable copy of the icon with a soft shadow below it, padded by the shadow's reach on every
     * side.
     */
    public Bitmap createMediumDropShadow(Bitmap icon) {
        if (icon == null || icon.isRecycled()) {
            return null;
        }
        int radius = Math.max(1, (int) (6 * density));
        int pad = radius * 2;
        Bitmap result = Bitmap.createBitmap(icon.getWidth() + pad * 2, icon.getHeight() + pad * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.argb(140, 0, 0, 0));
        shadowPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        Bitmap alpha = icon.extractAlpha();
        canvas.drawBitmap(alpha, pad, pad + radius / 2f, shadowPaint);
        alpha.recycle();
        canvas.drawBitmap(icon, pad, pad, null);
        return result;
    }

    /**
     * Draws a blurred light outline around the opaque part of the bitmap, behind its content.
     */
    public void applyExpensiveOutlineWithBlur(Bitmap bitmap, Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        Bitmap content = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap alpha = content.extractAlpha();
        Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.argb(170, 255, 255, 255));
        outlinePaint.setMaskFilter(new BlurMaskFilter(Math.max(1, 2 * density), BlurMaskFilter.Blur.OUTER));
        canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(alpha, 0, 0, outlinePaint);
        canvas.drawBitmap(content, 0, 0, null);
        alpha.recycle();
        content.recycle();
    }

    /**
     * Frees a shadow bitmap; null or already freed bitmaps are ignored.
     */
    public void recycleShadowBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Redraws a composed desktop icon with a soft shadow under its opaque part, at the same size.
 */
public final class IconShadowGenerator {
    private static IconShadowGenerator instance;
    private final float density;

    private IconShadowGenerator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized IconShadowGenerator getInstance(Context context) {
        if (instance == null) {
            instance = new IconShadowGenerator(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns a new bitmap; the given one is left as it is. Null or recycled input comes back
     * unchanged.
     */
    public Bitmap recreateIcon(Bitmap icon) {
        if (icon == null || icon.isRecycled()) {
            return icon;
        }
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Bitmap alpha = icon.extractAlpha();
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.argb(110, 0, 0, 0));
        shadowPaint.setMaskFilter(new BlurMaskFilter(Math.max(1, 2 * density), BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alpha, 0, density, shadowPaint);
        alpha.recycle();
        canvas.drawBitmap(icon, 0, 0, null);
        return result;
    }
}

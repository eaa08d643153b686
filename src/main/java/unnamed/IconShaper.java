package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Shapes icons with a mask bitmap and tints them.
 */
public final class IconShaper {
    public IconShaper(Context context) {
    }

    /**
     * Keeps the icon where the mask is opaque. The result has the icon's size; the mask is
     * stretched to it. A missing mask returns the icon unchanged.
     */
    public Bitmap mask(Bitmap icon, Bitmap mask) {
        if (icon == null || mask == null || mask.isRecycled()) {
            return icon;
        }
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mask, null, new Rect(0, 0, icon.getWidth(), icon.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(icon, 0, 0, paint);
        return result;
    }

    /**
     * Fills the opaque part of the icon with color, keeping its alpha.
     */
    public Bitmap getShadedImage(Bitmap icon, int color) {
        if (icon == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(icon, 0, 0, paint);
        return result;
    }
}

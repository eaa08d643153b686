package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * How app icons are shaped before the tiles cache them. cacheVersion is part of every cached
 * icon's key; it changes when the icons are drawn differently, so old entries are not reused.
 */
public final class IconCacheInfo {
    public static int cacheVersion = 1;

    private IconCacheInfo() {
    }

    /** The icon cut to the icon shape that the user picked, or null when none is picked. */
    public static Bitmap applyIconShape(Context context, Bitmap bitmap, int size) {
        if (!BitmapUtils.isIconShapeEnabled(context)) {
            return null;
        }
        return BitmapUtils.shapeIcon(context, bitmap, size);
    }

    /** Icons keep their own outline while an installed theme app draws them. */
    public static boolean isRoundingDisabled(Context context) {
        return AppPrefs.getStoredPackageName(context) != null;
    }

    /** The icon drawn size by size pixels with rounded corners, or null when it can't be drawn. */
    public static Bitmap roundIcon(Bitmap bitmap, int size) {
        if (bitmap == null || bitmap.isRecycled() || size <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap scaled = bitmap.getWidth() == size && bitmap.getHeight() == size
                ? bitmap : Bitmap.createScaledBitmap(bitmap, size, size, true);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size * 0.22f;
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        return result;
    }
}

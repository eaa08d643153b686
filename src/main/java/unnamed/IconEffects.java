/*
 * Repaints an icon bitmap into a new bitmap of the same size, in the style named by config.style.
 * Dark and bubble styles first paint a plate and then draw the icon over it. The clear and tinted
 * styles draw it through colour matrices. The source Holder is not read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws an app icon in an icon style: 1 dark (dimmed on a dark plate), 2 clear (grey and see-
 * through), 3 bubble (on a white circle), 4 tinted (one hue). Style 0 and unknown styles give
 * null, meaning the icon stays as it is.
 */
public final class IconEffects {
    private IconEffects() {
    }

    public static Bitmap apply(Context context, Bitmap icon, Holder source, ThemeConfig config) {
        // The range check means the default case below only ever handles style 4.
        if (icon == null || config.style < 1 || config.style > 4) {
            return null;
        }
        int width = icon.getWidth();
        int height = icon.getHeight();
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = new ColorMatrix();
        switch (config.style) {
            case 1: {
                Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
                plate.setColor(0xFF202124);
                canvas.drawRoundRect(new RectF(0, 0, width, height), width * 0.22f, height * 0.22f, plate);
                // Multiplies red, green and blue by 0.75 and leaves alpha, so the icon is darkened
                // over the plate.
                matrix.setScale(0.75f, 0.75f, 0.75f, 1f);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                canvas.drawBitmap(icon, 0, 0, paint);
                break;
            }
            case 2:
                // Removes all colour; an alpha of 150 out of 255 then makes the grey icon about
                // 59% opaque.
                matrix.setSaturation(0f);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                paint.setAlpha(150);
                canvas.drawBitmap(icon, 0, 0, paint);
                break;
            case 3: {
                Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
                plate.setColor(Color.WHITE);
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, plate);
                // Example: a 100-pixel icon gets an inset of 18, so it is drawn into the square
                // from 18 to 82, inside the white circle of radius 50.
                float inset = Math.min(width, height) * 0.18f;
                canvas.drawBitmap(icon, null, new RectF(inset, inset, width - inset, height - inset), paint);
                break;
            }
            default: {
                // Intensity is clamped to 0..1 and used as saturation, with full brightness, so
                // intensity 0 gives white and the icon keeps only its grey.
                int tint = Color.HSVToColor(new float[]{config.hue, Math.max(0f, Math.min(1f, config.intensity)), 1f});
                matrix.setSaturation(0f);
                ColorMatrix scale = new ColorMatrix();
                scale.setScale(Color.red(tint) / 255f, Color.green(tint) / 255f, Color.blue(tint) / 255f, 1f);
                // The icon is first made grey, then each channel is scaled by the tint. Example: a
                // tint of (255, 128, 0) turns grey level 200 into about (200, 100, 0).
                matrix.postConcat(scale);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                canvas.drawBitmap(icon, 0, 0, paint);
                break;
            }
        }
        return out;
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import desktop.Entity.ViewItem;

/**
 * The view model store owner of a view tree, and the colours of home screen tiles: an app's tile
 * takes the main colour of its icon, any other tile one of the palette's colours, chosen by its
 * label.
 */
public final class ColorSampler {
    /** Fifteen tile colours. */
    public static final int[] palette = {
            0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA,
            0xFF00ACC1, 0xFF3949AB, 0xFFD81B60, 0xFF7CB342, 0xFF6D4C41,
            0xFF546E7A, 0xFFF4511E, 0xFF00897B, 0xFFC0CA33, 0xFF5E35B1};

    private ColorSampler() {
    }

    /** The average colour of the bitmap's opaque pixels, or null when none is opaque. */
    public static Integer dominantColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0;
        long green = 0;
        long blue = 0;
        int count = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) >= 128) {
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /** A tile colour for the item, as "#RRGGBB": its app icon's main colour, else a palette colour. */
    public static String pickColor(Context context, ViewItem item) {
        if (item.pkg != null && context != null) {
            try {
                Drawable icon = context.getPackageManager().getApplicationIcon(item.pkg);
                Bitmap small = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, 48, 48);
                icon.draw(new Canvas(small));
                Integer color = dominantColor(small);
                small.recycle();
                if (color != null) {
                    return ColorHexFormatter.toHex(color);
                }
            } catch (Exception ignored) {
                // no such app, or no icon: the palette colour below
            }
        }
        String label = item.label != null ? item.label : "";
        return ColorHexFormatter.toHex(palette[Math.floorMod(label.hashCode(), palette.length)]);
    }

    public static String sampleColor(Context context, ViewItem item) {
        return pickColor(context, item);
    }

    public static ViewModelStoreOwner findViewModelStoreOwner(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.util.LruCache;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Draws icons in the launcher's look (ThemeConfig style): 1 dark on a dark plate, 2 clear as a
 * silhouette on a glass plate, 3 bubble on a round plate, 4 tinted in the theme's hue at its
 * intensity. Style 0 keeps icons as they are, so styling returns null for it. Mode 1 is the dark
 * variant of each look. Results are cached by icon and look until the cache is cleared.
 */
public final class ColorMath {
    public static final LruCache<String, Bitmap> cache = new LruCache<>(64);
    /** The old look of clear icons: a plate without the silhouette's shading. */
    public static boolean legacyMode;
    /** Clear icons keep their colours instead of becoming a silhouette. */
    public static boolean noMono;
    /** Icons made here, and the alpha mask each was made from. */
    public static final Map<Bitmap, Boolean> styledIcons = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<Bitmap, Bitmap> iconAlphas = Collections.synchronizedMap(new WeakHashMap<>());
    /** The icon each cached bitmap was made from. */
    private static final Map<Bitmap, WeakReference<Bitmap>> sourceIcons = Collections.synchronizedMap(new WeakHashMap<>());

    private ColorMath() {
    }

    public static Bitmap styleIcon(Context context, Bitmap icon, Holder source, ThemeConfig config) {
        if (icon == null || config == null || config.style == 0) {
            return null;
        }
        String key = System.identityHashCode(icon) + "|" + config.themeKey() + "|" + noMono + legacyMode;
        Bitmap cached = cache.get(key);
        WeakReference<Bitmap> from = cached == null ? null : sourceIcons.get(cached);
        if (cached != null && !cached.isRecycled() && from != null && from.get() == icon) {
            return cached;
        }
        int size = Math.max(icon.getWidth(), icon.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        boolean dark = config.dark;
        RectF bounds = new RectF(0, 0, size, size);
        float inset = 0f;
        switch (config.style) {
            case 1:
                plate.setColor(0xFF2B2B2E);
                canvas.drawRoundRect(bounds, size * 0.22f, size * 0.22f, plate);
                ColorMatrix muted = new ColorMatrix();
                muted.setSaturation(0.8f);
                paint.setColorFilter(new ColorMatrixColorFilter(muted));
                inset = size * 0.15f;
                break;
            case 2:
                plate.setColor(dark ? 0x40000000 : 0x40FFFFFF);
                canvas.drawRoundRect(bounds, size * 0.22f, size * 0.22f, plate);
                if (!noMono) {
                    paint.setColorFilter(new PorterDuffColorFilter(dark ? 0xFFE6E6E6 : 0xFF3A3A3C, PorterDuff.Mode.SRC_IN));
                }
                inset = size * 0.15f;
                break;
            case 3:
                plate.setColor(dark ? 0xFF3A3A3C : 0xFFF2F2F7);
                canvas.drawOval(bounds, plate);
                inset = size * 0.18f;
                break;
            default:
                ColorMatrix gray = new ColorMatrix();
                gray.setSaturation(0f);
                int tint = primaryColor(config);
                ColorMatrix scale = new ColorMatrix();
                scale.setScale(Color.red(tint) / 255f * 1.3f, Color.green(tint) / 255f * 1.3f,
                        Color.blue(tint) / 255f * 1.3f, 1f);
                gray.postConcat(scale);
                paint.setColorFilter(new ColorMatrixColorFilter(gray));
                break;
        }
        RectF target = new RectF(inset, inset, size - inset, size - inset);
        canvas.drawBitmap(icon, null, target, paint);
        cache.put(key, out);
        sourceIcons.put(out, new WeakReference<>(icon));
        styledIcons.put(out, Boolean.TRUE);
        return out;
    }

    public static Bitmap renderIcon(Context context, Bitmap icon, Holder source, ThemeConfig config) {
        return styleIcon(context, icon, source, config);
    }

    public static Bitmap applyTheme(Context context, Bitmap icon, Holder source, ThemeConfig config) {
        return styleIcon(context, icon, source, config);
    }

    /** The lighter colour of a tinted look: its hue at its intensity. */
    public static int primaryColor(ThemeConfig config) {
        return Color.HSVToColor(new float[]{config.hue, 0.35f + 0.5f * config.intensity, 0.9f});
    }

    /** The darker colour of a tinted look. */
    public static int secondaryColor(ThemeConfig config) {
        return Color.HSVToColor(new float[]{config.hue, 0.45f + 0.5f * config.intensity, 0.62f});
    }

    public static int startColor(BatchContext tiles) {
        return Color.HSVToColor(new float[]{tiles.hue, 0.3f + 0.6f * tiles.saturation, 0.88f});
    }

    public static int endColor(BatchContext tiles) {
        return Color.HSVToColor(new float[]{tiles.hue, 0.4f + 0.6f * tiles.saturation, 0.64f});
    }

    /** Text over a tile of the tinted look: a deep shade of its hue. */
    public static int textColor(BatchContext tiles) {
        return Color.HSVToColor(new float[]{tiles.hue, 0.8f, 0.28f});
    }
}

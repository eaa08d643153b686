package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Icon bitmaps: drawing drawables into bitmaps, shaping and wrapping app icons, and finding an
 * app's icon in the applied icon pack (from the pack's appfilter.xml).
 */
public final class BitmapUtils {

    /** Part of every icon cache key; changing it makes all cached icons stale. */
    public static final String ICON_TAG = "i";
    /** Bumped when the icons change, so the icon caches load them again. */
    public static volatile int iconVersion;

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static String filterPack;
    private static HashMap<String, String> filter;

    private BitmapUtils() {
    }

    /** Runs the task on the icon worker thread. */
    public static void execute(Context context, Runnable task) {
        worker.execute(task);
    }

    /** The drawable as a square bitmap sizeDp on a side. */
    public static Bitmap toBitmap(Context context, Drawable drawable, int sizeDp) {
        return LauncherUtil.drawableToBitmap(context, drawable, sizeDp);
    }

    /** The drawable at the desktop's icon size. */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        return DesktopItemUtils.drawableToBitmap(context, drawable);
    }

    /** A drawable of another package by its resource id, or null. */
    public static Drawable loadPackageDrawable(Context context, String packageName, int resId) {
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            return resources.getDrawable(resId, null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the user picked an icon shape other than the default. */
    public static boolean isIconShapeEnabled(Context context) {
        String shape = PrefsHelper.getPrefs(context.getApplicationContext()).getString("icon_shape", "default");
        return !"default".equals(shape);
    }

    /** The bitmap redrawn size by size pixels, or null when it cannot be drawn. */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int size) {
        if (bitmap == null || bitmap.isRecycled() || size <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** The icon cut to the launcher's icon mask, or null when no mask is available. */
    public static Bitmap shapeIcon(Context context, Bitmap bitmap, int size) {
        return HomeIconLoader.shapeIcon(context, bitmap, null, size);
    }

    /** A legacy icon shrunk onto a white rounded plate, so it matches adaptive icons. */
    public static Bitmap wrapLegacyIcon(Bitmap icon, int size) {
        if (icon == null || icon.isRecycled() || size <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        float radius = size * 0.22f;
        canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        float inset = size * 0.15f;
        canvas.drawBitmap(icon, null, new RectF(inset, inset, size - inset, size - inset), paint);
        return result;
    }

    /** The applied icon pack's icon for the app's activity, size pixels square, or null. */
    public static Bitmap lookupIcon(int size, Context context, String packageName, String activityName) {
        String pack = AppPrefs.getStoredPackageName(context);
        if (pack == null || pack.isEmpty() || packageName == null) {
            return null;
        }
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(pack);
            String name = iconName(resources, pack, packageName, activityName);
            int id = name == null ? 0 : resources.getIdentifier(name, "drawable", pack);
            if (id == 0) {
                return null;
            }
            return render(resources.getDrawable(id, null), size);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadAppIcon(int size, Context context, String packageName, String activityName) {
        return lookupIcon(size, context, packageName, activityName);
    }

    public static Bitmap loadCustomIcon(int size, Context context, String packageName, String activityName) {
        return lookupIcon(size, context, packageName, activityName);
    }

    /** The icon pack's icon for the app at the launcher's icon size. */
    public static Bitmap loadThemedAppIcon(Context context, String packageName, String activityName) {
        int size = context.getResources().getDimensionPixelSize(com.al.mansi.studio.winx2.launcher.two.R.dimen.main_icon_size);
        return lookupIcon(size, context, packageName, activityName);
    }

    private static Bitmap render(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The drawable name that the pack's appfilter gives the component, read once per pack. */
    private static synchronized String iconName(Resources resources, String pack, String packageName, String activityName) throws Exception {
        if (!pack.equals(filterPack)) {
            HashMap<String, String> map = new HashMap<>();
            int xmlId = resources.getIdentifier("appfilter", "xml", pack);
            if (xmlId != 0) {
                XmlResourceParser parser = resources.getXml(xmlId);
                for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlResourceParser.START_TAG && "item".equals(parser.getName())) {
                        String component = parser.getAttributeValue(null, "component");
                        String drawable = parser.getAttributeValue(null, "drawable");
                        if (component != null && drawable != null) {
                            map.put(component, drawable);
                        }
                    }
                }
                parser.close();
            }
            filter = map;
            filterPack = pack;
        }
        String component = "ComponentInfo{" + new ComponentName(packageName, activityName == null ? "" : activityName).flattenToString() + "}";
        return filter.get(component);
    }
}

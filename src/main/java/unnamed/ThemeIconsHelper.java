package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;

/**
 * The applied local icon pack ("applied_local_icon_pack_id" in theme_prefs) and its icons. The
 * pack id stands for the pack under the names the callers use; null means no pack is applied.
 * Icons read from the pack are kept until prepare drops them, as it does when a pack is applied
 * or removed.
 */
public final class ThemeIconsHelper {
    private static final HashMap<String, Bitmap> icons = new HashMap<>();

    private ThemeIconsHelper() {
    }

    public static String getAppliedPackId(Context context) {
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("applied_local_icon_pack_id", null);
    }

    public static String getActiveIconPack(Context context) {
        return getAppliedPackId(context);
    }

    public static String getThemeIconsPackage(Context context) {
        return getAppliedPackId(context);
    }

    public static String getThemePackage(Context context) {
        return getAppliedPackId(context);
    }

    public static boolean isThemeApplied(Context context) {
        return getAppliedPackId(context) != null;
    }

    /**
     * The pack's icon for an app, by activity and then by package name, or for a launcher item by
     * its name; null when no pack is applied or the pack has no such icon.
     */
    public static Bitmap getCustomIcon(Context context, String packageName, String activityName) {
        String packId = getAppliedPackId(context);
        if (packId == null || packageName == null) {
            return null;
        }
        String key = packId + "|" + packageName + "|" + activityName;
        synchronized (icons) {
            if (icons.containsKey(key)) {
                return icons.get(key);
            }
        }
        Bitmap icon = LocalIconPackIcons.loadThemedIconBitmap(context, packageName, activityName);
        synchronized (icons) {
            icons.put(key, icon);
        }
        return icon;
    }

    /** The pack's icon of a launcher part (such as "computer.normal.startmenu"), or null. */
    public static Drawable loadIcon(Context context, String name) {
        Bitmap icon = getCustomIcon(context, name, null);
        return icon == null ? null : new BitmapDrawable(context.getResources(), icon);
    }

    /** Inflates an icon drawn as drawable XML in the pack's files; null when it can't be read. */
    public static Drawable loadXmlDrawable(Context context, File file) {
        return LocalIconPackIcons.loadDrawableFromFile(context, file);
    }

    /** Drops the icons read so far, so that the next reads come from the pack now applied. */
    public static void prepare() {
        synchronized (icons) {
            icons.clear();
        }
    }

    /** Drops the icons read so far and runs task on the main thread, where it rebuilds the icons. */
    public static void execute(Context context, Runnable task) {
        prepare();
        new Handler(Looper.getMainLooper()).post(task);
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Desktop settings, kept in the app's main store (PrefsHelper) under the keys the settings screens
 * and AppPrefs use. Page flags are keyed by the page number, e.g. "isPortFirstTime2".
 */
public final class DesktopPrefs {
    private DesktopPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext());
    }

    /**
     * 0, 1 or 2: large, medium or small desktop icons.
     */
    public static int getGridPos(Context context) {
        return prefs(context).getInt("grid_size_v4", 1);
    }

    /**
     * The package of the applied icon theme, or null when none is applied.
     */
    public static String getPkgName(Context context) {
        return prefs(context).getString("PACKAGE_NAME", null);
    }

    public static boolean getIsTintEnabled(Context context) {
        return prefs(context).getBoolean("isTintEnabled", false);
    }

    /**
     * The colour of the icon labels on the desktop.
     */
    public static int getDesktopAppColor(Context context) {
        return prefs(context).getInt("desktop_app_color_1", Color.WHITE);
    }

    /**
     * The pin that guards the hidden apps folder; empty when none is set.
     */
    public static String getAppPin(Context context) {
        return prefs(context).getString("hideAppPin", "");
    }

    /**
     * The name of the TopViewDrawing effect played when an item is removed; null for the default.
     */
    public static String getParticleEffect(Context context) {
        return prefs(context).getString("particle_effect", null);
    }

    /**
     * True until the page has been laid out in portrait once.
     */
    public static boolean getPortFirstTime(Context context, String pageNo) {
        return prefs(context).getBoolean("isPortFirstTime" + pageNo, true);
    }

    public static void setPortFirstTime(Context context, String pageNo, boolean firstTime) {
        prefs(context).edit().putBoolean("isPortFirstTime" + pageNo, firstTime).apply();
    }

    public static boolean getLandFirstTime(Context context, String pageNo) {
        return prefs(context).getBoolean("isLandFirstTime" + pageNo, true);
    }

    public static void setLandFirstTime(Context context, String pageNo, boolean firstTime) {
        prefs(context).edit().putBoolean("isLandFirstTime" + pageNo, firstTime).apply();
    }

    public static boolean getIsGridInitialised(Context context) {
        return prefs(context).getBoolean("isGridInitialised", false);
    }

    public static void setIsGridInitialised(Context context, boolean initialised) {
        prefs(context).edit().putBoolean("isGridInitialised", initialised).apply();
    }

    /**
     * The number of desktop pages, at least 1.
     */
    public static int getPageCount(Context context) {
        return Math.max(1, prefs(context).getInt("page_count", 1));
    }

    public static void setPageCount(Context context, int count) {
        prefs(context).edit().putInt("page_count", count).apply();
    }

    public static void setNotesWidgetText(Context context, String pageNo, String text) {
        prefs(context).edit().putString("notes_widget_" + pageNo, text).apply();
    }

    public static void setMaterialNotesWidgetText(Context context, String widgetId, String pageNo, String text) {
        prefs(context).edit().putString("material_notes_widget_" + widgetId + "_" + pageNo, text).apply();
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The base of the image-loading module, which may adjust the loader's options, and the icon
 * theme settings: style, mode, hue and intensity in the "icon_theme" preferences, with the
 * dark and night-mode choices.
 */
public abstract class ThemeProvider {
    public static boolean dark;
    public static Boolean nightMode;

    public void applyOptions(Context context, ModuleBuilder builder) {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("icon_theme", 0);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static ThemeConfig getConfig(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return new ThemeConfig(prefs.getInt("style", 0), prefs.getInt("mode", 0),
                prefs.getFloat("hue", 205f), prefs.getFloat("intensity", 1f), true);
    }

    public static ThemeConfig fromContext(Context context) {
        return getConfig(context);
    }

    public static ThemeConfig fromActivity(Activity activity) {
        return getConfig(activity);
    }

    public static void applyConfig(Context context, int style, int mode, float hue, float intensity) {
        getPreferences(context).edit().putInt("style", style).putInt("mode", mode)
                .putFloat("hue", hue).putFloat("intensity", intensity).apply();
    }

    /** The tint colour of a styled icon theme, or null when icons keep their colours. */
    public static Integer findColor(Context context) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs.getInt("style", 0) == 0) {
            return null;
        }
        return Color.HSVToColor(new float[]{prefs.getFloat("hue", 205f), 0.6f, 0.4f + 0.6f * prefs.getFloat("intensity", 1f)});
    }

    /** The icon theme in use: style, mode, hue and intensity, for the home icon loader. */
    public static ThemeConfig currentIconPack(Activity activity) {
        return getConfig(activity);
    }

    /** Switches the app between its light and dark look. */
    public static void apply(Context context) {
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Follows nightMode: on, off, or the system's choice when null. */
    public static void applyNightMode(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(nightMode == null ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}

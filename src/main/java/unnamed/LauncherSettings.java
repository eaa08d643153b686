package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's icon look as the icon loaders read it: the icon theme's style (0 keeps each
 * app's own icon), and a key that changes whenever any theme setting changes.
 */
public final class LauncherSettings {
    public final SharedPreferences prefs;

    private LauncherSettings(Context context) {
        this.prefs = ThemeProvider.getPreferences(context);
    }

    public static LauncherSettings from(Context context) {
        return new LauncherSettings(context);
    }

    public static LauncherSettings getInstance(Context context) {
        return new LauncherSettings(context);
    }

    public int getIconStyle() {
        return prefs.getInt("style", 0);
    }

    public boolean useDefaultIcons() {
        return getIconStyle() == 0;
    }

    /** Style, mode, hue and intensity joined, for icon cache keys. */
    public String getIconTheme() {
        return getIconStyle() + "_" + prefs.getInt("mode", 0) + "_" + prefs.getFloat("hue", 205f)
                + "_" + prefs.getFloat("intensity", 1f);
    }
}

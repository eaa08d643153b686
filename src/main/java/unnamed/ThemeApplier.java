package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * Checks the applied theme package: a theme that is no longer installed is dropped; one that is
 * still there is applied again when the launcher next starts. activity is the screen to refresh.
 */
public final class ThemeApplier {
    public final Object activity;

    public ThemeApplier(Object activity) {
        this.activity = activity;
    }

    public static void applyTheme(Context context, String theme) {
        if (theme == null || theme.isEmpty()) {
            return;
        }
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(theme, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (!installed) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PACKAGE_NAME", null).apply();
            AppPrefs.setAppliedThemePurchased(context, false);
            return;
        }
        PrefsHelper.getPrefs(context).edit().putBoolean("applyTheme", true).apply();
    }
}

package unnamed;

import android.content.Context;

/** The installed theme app in use. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    /** The package of the applied theme app; null while the launcher's own theme is in use. */
    public static String getStoredPackageName(Context context) {
        return AppPrefs.getStoredPackageName(context);
    }
}

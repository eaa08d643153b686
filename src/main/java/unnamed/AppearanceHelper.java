package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The launcher's appearance setting ("system", "light" or "dark", in the "appearance"
 * preference) and whether it makes the screens dark.
 */
public final class AppearanceHelper {
    private AppearanceHelper() {
    }

    public static String getAppearance(Context context) {
        return PrefsHelper.prefs(context).getString("appearance", "system");
    }

    /** Dark when set so, or when following a system that is in night mode. */
    public static boolean isSystemDark(Context context) {
        String appearance = getAppearance(context);
        if ("dark".equals(appearance)) {
            return true;
        }
        if ("light".equals(appearance)) {
            return false;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Remembers whether the screens are dark now ("isDark"). */
    public static void setDarkMode(Context context, boolean dark) {
        PrefsHelper.prefs(context).edit().putBoolean("isDark", dark).apply();
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's colour theme as its screens read it. While the customize panel previews a theme,
 * overrideConfig holds that preview and stands for the stored theme; overrideVersion counts the
 * changes, so views can tell that their tinted icons are stale.
 */
public final class ResourceHelper {

    public static ThemeConfig overrideConfig;
    public static int overrideVersion;

    private ResourceHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return ThemeProvider.getPreferences(context);
    }

    /** The previewed theme if there is one, else the stored one. */
    public static ThemeConfig getThemeConfig(Context context) {
        ThemeConfig preview = overrideConfig;
        return preview != null ? preview : ThemeProvider.getConfig(context);
    }

    /** The stored theme, whatever is being previewed. */
    public static ThemeConfig readThemeConfig(Context context) {
        return ThemeProvider.getConfig(context);
    }

    /** How start menu tiles are tinted under the current theme. */
    public static BatchContext getTileColors(Activity activity) {
        ThemeConfig config = getThemeConfig(activity);
        return new BatchContext(config.isEnabled(), config.dark, config.hue, config.saturation);
    }
}

package unnamed;

import android.content.Context;

/** The accent colour that the icon theme sets, which overrides the chosen colours. */
public final class AccentColors {
    private AccentColors() {
    }

    /** The icon theme's accent colour, or null when the theme sets none. */
    public static Integer getCustomAccent(Context context) {
        return ThemeProvider.findColor(context);
    }
}

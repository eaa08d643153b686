package unnamed;

import android.content.Context;

/** Colours of the themed start menu. */
public final class ThemePrefs {
    private ThemePrefs() {
    }

    /** The colour of the start menu's section titles: the start menu's text colour. */
    public static String getTitleColor(Context context) {
        return AppPrefs.getStartMenuTextColorSetting(context);
    }
}

package unnamed;

/**
 * The colours that resetting a theme restores (the launcher's defaults), and the default theme
 * palette of the composed screens, one colour per LayoutTokens role.
 */
public final class ThemeDefaults {
    public static final String DEFAULT_TEXT_COLOR = DefaultColors.DEFAULT_TEXT_COLOR;
    public static final String DEFAULT_BUTTON_COLOR = DefaultColors.DEFAULT_ACTION_CENTER_COLOR;
    public static final String DEFAULT_TASKBAR_COLOR = DefaultColors.TASKBAR;
    public static final ThemePalette DEFAULT = new ThemePalette(
            0xFF0078D7, 0xE61C1C1C, 0xE6202020, 0xFFFFFFFF, 0xFF0078D4, 0xFF000000);

    private ThemeDefaults() {
    }
}

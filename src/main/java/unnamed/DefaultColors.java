package unnamed;

/**
 * The launcher's default colours, as the colour settings store them ("#AARRGGBB" or "#RRGGBB"):
 * a dark translucent taskbar and start menu, white text and the Windows blue accent.
 */
public final class DefaultColors {
    public static final String TASKBAR = Defaults.TASKBAR_COLOR;
    public static final String DEFAULT_START_MENU_COLOR = "#E6202020";
    public static final String DEFAULT_TEXT_COLOR = "#FFFFFF";
    public static final String ACCENT = "#0078D7";
    public static final String DEFAULT_ACTION_CENTER_COLOR = "#FF0078D4";
    /** The colour that a palette colour is blended towards for the start menu. */
    public static final String DEFAULT_BLEND_COLOR = "#000000";

    private DefaultColors() {
    }
}

package unnamed;

/** The colours that the colour settings' reset writes back: the launcher's defaults. */
public final class ColorValues {
    public static final String TASKBAR_COLOR = DefaultColors.TASKBAR;
    public static final String STARTMENU_COLOR = DefaultColors.DEFAULT_START_MENU_COLOR;
    public static final String ACTION_CENTER_COLOR = DefaultColors.DEFAULT_ACTION_CENTER_COLOR;
    public static final String TEXT_COLOR = DefaultColors.DEFAULT_TEXT_COLOR;

    private ColorValues() {
    }
}

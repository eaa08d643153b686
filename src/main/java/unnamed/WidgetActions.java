package unnamed;

/** The actions that a tap on one of this app's widgets can ask for. */
public final class WidgetActions {
    /** Draws the widget again with fresh data. */
    public static final String REFRESH = "refresh";

    private WidgetActions() {
    }

    /**
     * Whether the action was carried out. "refresh" needs nothing but the update that follows a
     * performed action; any other action is unknown.
     */
    public static boolean performAction(android.content.Context context, String action, int widgetId) {
        return REFRESH.equals(action);
    }
}

package unnamed;

import android.content.Context;

/** The saved state of each home screen widget, by widget id. */
public final class WidgetState {
    private WidgetState() {
    }

    public static void clear(Context context, int widgetId) {
        PrefsUtil.getPrefs(context).edit().remove("widget_state_" + widgetId).apply();
    }
}

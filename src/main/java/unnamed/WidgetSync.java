package unnamed;

import android.content.Context;

/** The context that the launcher's widget sync runs with, once the app has started. */
public final class WidgetSync {
    public static volatile Context context;

    private WidgetSync() {
    }
}

package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import java.util.HashMap;

/**
 * The provider of each bound app widget id, cached until a package change clears the cache (under
 * the lock of providers).
 */
public final class WidgetProviders {
    public static final HashMap<Integer, AppWidgetProviderInfo> providers = new HashMap<>();

    private WidgetProviders() {
    }

    /** The provider bound to the id, or null when none is. */
    public static AppWidgetProviderInfo getInfo(Context context, int appWidgetId) {
        synchronized (providers) {
            AppWidgetProviderInfo info = providers.get(appWidgetId);
            if (info == null) {
                info = AppWidgetManager.getInstance(context.getApplicationContext()).getAppWidgetInfo(appWidgetId);
                if (info != null) {
                    providers.put(appWidgetId, info);
                }
            }
            return info;
        }
    }

    public static AppWidgetProviderInfo findProvider(Context context, int appWidgetId) {
        return getInfo(context, appWidgetId);
    }

    /** Loads a stored widget's provider into the cache before its page is built. */
    public static void restoreWidget(Context context, int appWidgetId) {
        getInfo(context, appWidgetId);
    }
}

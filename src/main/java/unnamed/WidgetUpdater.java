package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/** Asks the providers of widgets to draw them again. */
public final class WidgetUpdater {
    private WidgetUpdater() {
    }

    /** Sends each widget's provider the update broadcast for it; unknown ids are skipped. */
    public static void updateWidgets(Context context, AppWidgetManager manager, int[] ids) {
        for (int id : ids) {
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(id);
            if (info == null || info.provider == null) {
                continue;
            }
            context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        }
    }
}

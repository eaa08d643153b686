/*
 * Run with a Context as a CollectionPredicate, as WidgetJobs does with the app context. It looks
 * up the provider of widgetId and sends that component the standard update broadcast, naming only
 * this one id.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/** Asks a home screen widget's provider to update that widget (after its size or options changed). */
public final class WidgetManagerTask implements CollectionPredicate {
    public final AppWidgetManager manager;
    public final int widgetId;
    public final byte kind;

    public WidgetManagerTask(AppWidgetManager manager, int widgetId, byte kind) {
        this.manager = manager;
        this.widgetId = widgetId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object context) {
        AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
        // Null when the id has no widget info; in that case nothing is sent.
        if (info != null) {
            ((Context) context).sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        }
        // Returned whatever happened; WidgetJobs ignores the result.
        return Unit.INSTANCE;
    }
}

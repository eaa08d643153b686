/*
 * Turns the tick into the standard widget update broadcast. For each provider this package has
 * installed, it looks up the placed widget ids and sends ACTION_APPWIDGET_UPDATE addressed to that
 * provider alone, so each provider's own update handling runs with its ids.
 */
package com.game.studio.launcherwidgets.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** On each widget tick ("com.game.studio.launcherwidgets.WIDGET_TICK"), updates every widget of this app. */
public final class WidgetTickReceiver extends BroadcastReceiver {
    public static final String ACTION_TICK = "com.game.studio.launcherwidgets.WIDGET_TICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_TICK.equals(intent.getAction())) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            ComponentName provider = info.provider;
            int[] ids = manager.getAppWidgetIds(provider);
            // A provider with no placed widgets gets no broadcast, so it is not woken for nothing.
            if (ids.length > 0) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }
}

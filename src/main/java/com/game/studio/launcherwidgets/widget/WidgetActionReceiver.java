package com.game.studio.launcherwidgets.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ViewItemTask;

/**
 * Runs the action that a tap on one of this app's widgets asks for (extra "action", for the
 * widget in EXTRA_APPWIDGET_ID), off the main thread; CODE is the request code of its intents.
 */
public final class WidgetActionReceiver extends BroadcastReceiver {
    public static final int CODE = 7301;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (action == null) {
            return;
        }
        PendingResult result = goAsync();
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                new ViewItemTask(widgetId, action, (byte) 7).invoke(app);
            } finally {
                result.finish();
            }
        }, "widget_action").start();
    }
}

/*
 * Handles app widget lifecycle broadcasts by queueing most of the work on WidgetJobs and doing
 * per-widget cleanup directly. Deletion clears each widget's stored keys, state and snapshot.
 * Disabling cancels the repeating tick alarm. onReceive runs ExtraSetup.ensureInitialized before
 * the superclass sends the broadcast to these callbacks, so each callback runs after that setup.
 * The getClass() calls on parameters are null checks: they throw NullPointerException before any
 * work starts.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.game.studio.launcherwidgets.widget.WidgetTickReceiver;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    @Override // android.appwidget.AppWidgetProvider
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle bundle) {
        context.getClass();
        appWidgetManager.getClass();
        bundle.getClass();
        // The size or option change is not applied here; the widget id and manager go into a task
        // that WidgetJobs runs later.
        WidgetJobs.enqueue(this, context, new WidgetManagerTask(appWidgetManager, i, (byte) 0));
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDeleted(Context context, int[] iArr) {
        context.getClass();
        iArr.getClass();
        for (int i : iArr) {
            // Preference keys carry the widget id as a suffix, so widget 42 loses
            // "binding_widget_42" and "binding_version_42"; each deleted id gets the same cleanup.
            PrefsUtil.getPrefs(context).edit().remove("binding_widget_" + i).remove("binding_version_" + i).apply();
            WidgetState.clear(context, i);
            PrefsUtil.getPrefs(context).edit().remove("widget_fit_" + i).apply();
            WidgetSnapshots.store(context, i, null);
        }
        // One task is queued after the loop, however many ids were deleted, including none.
        WidgetJobs.enqueue(this, context, new SimpleTask((byte) 22));
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onDisabled(Context context) {
        context.getClass();
        // A null or unexpected service object leaves alarmManager null, and then nothing is
        // cancelled.
        Object systemService = context.getSystemService("alarm");
        AlarmManager alarmManager = null;
        if (systemService instanceof AlarmManager) {
            alarmManager = (AlarmManager) systemService;
        }
        if (alarmManager != null) {
            // AlarmManager.cancel matches by an equal intent, so the receiver class, the action
            // and request code 0 decide which alarm is removed; 201326592 is FLAG_IMMUTABLE |
            // FLAG_UPDATE_CURRENT.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, WidgetTickReceiver.class).setAction("com.game.studio.launcherwidgets.WIDGET_TICK"), 201326592);
            broadcast.getClass();
            alarmManager.cancel(broadcast);
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onEnabled(Context context) {
        context.getClass();
        WidgetJobs.enqueue(this, context, new SimpleTask((byte) 21));
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        ExtraSetup.ensureInitialized(context);
        super.onReceive(context, intent);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        context.getClass();
        appWidgetManager.getClass();
        iArr.getClass();
        // The manager and the id array go into a queued task rather than being updated
        // synchronously in the broadcast.
        WidgetJobs.enqueue(this, context, new SafeWrapper(appWidgetManager, iArr, (byte) 7));
    }
}

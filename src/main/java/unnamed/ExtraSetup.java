package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.game.studio.launcherwidgets.widget.WidgetTickReceiver;

/**
 * The home screen widgets' set-up: once a widget of this app is placed (checked at start and on
 * each widget broadcast), a tick every minute (to WidgetTickReceiver) keeps them up to date; it
 * is scheduled once per process.
 */
public final class ExtraSetup {
    private static boolean done;

    private ExtraSetup() {
    }

    public static void ensureInitialized(Context context) {
        setup(context.getApplicationContext());
    }

    public static synchronized void setup(Context context) {
        if (done) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        boolean placed = false;
        try {
            for (AppWidgetProviderInfo info : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
                placed |= manager.getAppWidgetIds(info.provider).length > 0;
            }
        } catch (RuntimeException e) {
            // the widget service is not reachable: no widget is placed
            return;
        }
        Object service = context.getSystemService(Context.ALARM_SERVICE);
        if (!placed || !(service instanceof AlarmManager)) {
            return;
        }
        PendingIntent tick = PendingIntent.getBroadcast(context, 0,
                new Intent(context, WidgetTickReceiver.class).setAction(WidgetTickReceiver.ACTION_TICK), 201326592);
        ((AlarmManager) service).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 60_000L, 60_000L, tick);
        done = true;
    }
}

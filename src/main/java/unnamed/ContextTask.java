package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.util.concurrent.Callable;

/**
 * A job on a worker thread with the app's context, by kind: 6 reads whether the Wi-Fi hotspot is
 * on; 7 with a code asks to join an online game (there is no game server in this build, so the
 * answer is no) and without one refreshes the launcher's app widgets, as 8 and 11 do.
 */
public final class ContextTask implements Callable<Object>, Runnable {
    public final Context context;
    public final String code;
    public final byte kind;

    public ContextTask(Context context, byte kind) {
        this(context, null, kind);
    }

    public ContextTask(Context context, String code, byte kind) {
        this.context = context;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 6) {
            return isHotspotOn(context);
        }
        if (kind == 7 && code != null) {
            return Boolean.FALSE;
        }
        updateWidgets(context);
        return Boolean.TRUE;
    }

    @Override
    public void run() {
        call();
    }

    /** The platform keeps the hotspot state behind a hidden method; an unreadable state is off. */
    public static boolean isHotspotOn(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Object on = WifiManager.class.getMethod("isWifiApEnabled").invoke(wifi);
            return Boolean.TRUE.equals(on);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /** Asks each of this app's widget providers to update its widgets. */
    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (android.appwidget.AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            ComponentName provider = info.provider;
            if (!context.getPackageName().equals(provider.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(provider);
            if (ids.length > 0) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.calroro.computerlauncher2.FileExplorerApp;

import java.util.UUID;

/**
 * The app's usage events. No analytics service is available in this build: events are written to
 * the log (tag "Analytics"), and the "analytics" preferences keep the app's own attribution values.
 */
public final class Analytics2 {

    public static final String sessionId = UUID.randomUUID().toString();

    private Analytics2() {
    }

    public static void logEvent(String name) {
        logEvent(name, (Bundle) null);
    }

    public static void logEvent(String name, String value) {
        Bundle b = new Bundle();
        b.putString("value", value);
        logEvent(name, b);
    }

    public static void logEvent(String name, Bundle params) {
        Log.i("Analytics", params == null ? name : name + " " + params);
    }

    public static void logEventWithParams(String name, Bundle params) { logEvent(name, params); }
    public static void track(String name) { logEvent(name); }
    public static void log(String name) { logEvent(name); }
    public static void logAction(String name) { logEvent(name); }

    /** Logs an event built elsewhere (a UiTaskRunner holding the event) on a worker thread. */
    public static void post(Runnable event) {
        BackgroundExecutors.executor.execute(event);
    }

    public static Bundle createBundle(String type, String source, String session) {
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("source", source);
        b.putString("session", session);
        return b;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static SharedPreferences getPrefs() {
        return FileExplorerApp.getInstance().getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }
}

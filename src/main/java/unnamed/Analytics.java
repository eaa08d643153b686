package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.calroro.computerlauncher2.FileExplorerApp;

import java.util.ArrayList;

/**
 * The launcher's usage events and the counts behind them. No analytics service is available in
 * this build: events go to the log through Analytics2, and the "analytics" preferences keep the
 * checkout, feature counts and last feature. Work asked for before the app is ready waits in
 * pendingTasks until the main thread gets to it.
 *
 * An instance describes one catalog item: its design, its size key, and the watch face instance
 * data that the picker hands back.
 */
public final class Analytics {
    public static volatile boolean ready;
    public static long queuedAt;
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public static String currentScreen;
    public static long screenStartedAt;
    public static long lastErrorTime;
    public static String recentFeature;
    public static long recentFeatureAt;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String instanceData;
    public final String designId;
    public final String sizeKey;

    public Analytics(String instanceData, String designId, String sizeKey) {
        this.instanceData = instanceData;
        this.designId = designId;
        this.sizeKey = sizeKey;
    }

    public String getInstanceData() {
        return instanceData;
    }

    public static SharedPreferences prefs() {
        return Analytics2.getPrefs();
    }

    public static void logEvent(String name) {
        Analytics2.logEvent(name);
    }

    public static void logEvent(String name, Bundle params) {
        Analytics2.logEvent(name, params);
    }

    /** The event's parameters: name set to value, and the context it happened in. */
    public static Bundle params(String name, String value, String context) {
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        bundle.putString("context", context);
        return bundle;
    }

    public static Bundle bundleOf(String name, String value, String context) {
        return params(name, value, context);
    }

    public static Bundle buildParams(String name, String value, String context) {
        return params(name, value, context);
    }

    /** The plan picked at the last checkout. */
    public static String planLabel() {
        return prefs().getString("pro_plan", "none");
    }

    public static String baseParams() {
        return planLabel();
    }

    /** Whether the user has Pro. */
    public static String planTag() {
        return PremiumChecker.isPremium(FileExplorerApp.getInstance()) ? "pro" : "free";
    }

    /** The screen the user is on. */
    public static String currentState() {
        return currentScreen != null ? currentScreen : "none";
    }

    /** Events are written as they come, so none are held back to send. */
    public static void flush() {
    }

    /** Runs the task now once the app is ready; before that it waits, and readiness is posted. */
    public static void runWhenReady(Runnable task) {
        if (ready) {
            task.run();
            return;
        }
        synchronized (pendingTasks) {
            if (!ready) {
                if (pendingTasks.isEmpty()) {
                    queuedAt = SystemClock.elapsedRealtime();
                    MAIN.post(Analytics::becomeReady);
                }
                pendingTasks.add(task);
                return;
            }
        }
        task.run();
    }

    /** The app is ready: what waited runs, in the order it came. */
    private static void becomeReady() {
        if (ready) {
            return;
        }
        queuedAt = 0L;
        flush();
        ArrayList<Runnable> waiting;
        synchronized (pendingTasks) {
            ready = true;
            waiting = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : waiting) {
            task.run();
        }
    }

    /** Logs one use of a feature and counts it, a repeat within five seconds aside. */
    public static void track(String feature) {
        logEvent(feature);
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                new AnalyticsEventTask(feature, (byte) 2).run();
                recentFeature = feature;
                recentFeatureAt = SystemClock.elapsedRealtime();
            }
        });
    }
}

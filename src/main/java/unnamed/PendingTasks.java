package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the house ads: the app's own promotions, which a promotion server hands out to fill
 * the ad slots. That server is not rebuilt, so no promotion is ever loaded: the loader stays
 * empty, no slot is served only by house ads, each setting keeps its default and no house ad
 * shows. The show counts and times that the callers keep in the "house_ads" preferences work.
 */
public final class PendingTasks {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Tasks waiting until the loader is ready; run and cleared when it is. */
    public static final ArrayList<Runnable> queue = new ArrayList<>();
    /** The promotions loaded ahead of time, by slot. */
    public static volatile CacheLoader loader;
    public static volatile boolean loading;
    public static volatile boolean ready;
    private static boolean prepared;

    private PendingTasks() {
    }

    /** Starts loading the stored promotions once; StartupTask reads them and reports back. */
    public static synchronized void prepare(Context context) {
        if (prepared) {
            return;
        }
        prepared = true;
        loading = true;
        new Thread(new StartupTask(context.getApplicationContext(), (byte) 6)).start();
    }

    /** The stored promotions: none are kept, since no server hands any out. */
    public static CacheLoader load(Context context) {
        return new CacheLoader();
    }

    /** Fetches new promotions: there is no promotion server, so nothing comes back. */
    public static CacheLoader fetch(Context context) {
        return null;
    }

    /** Called once the loader is ready. */
    public static void notifyReady(Context context) {
        loading = false;
    }

    /** Whether a slot is served by house ads only; no server says so. */
    public static boolean isBlocked(String slot) {
        return false;
    }

    public static boolean isEnabled(String slot) {
        return isBlocked(slot);
    }

    /** A server setting of a slot; none is ever fetched, so the default. */
    public static int getConfigInt(String slot, int defaultValue, String key) {
        return defaultValue;
    }

    /** The house ad to show in a slot, or null when none is loaded. */
    public static AdResult getAd(Context context, String slot) {
        CacheLoader current = loader;
        Object ad = current != null && current.enabled ? current.get(slot) : null;
        return ad instanceof AdResult ? (AdResult) ad : null;
    }

    /** Starts showing a house ad in a slot; the ad, or null when there is none. */
    public static AdResult loadAd(Context context, String slot) {
        return getAd(context, slot);
    }

    /** Loads a house ad into a slot, telling the callback what it got (0 when none). */
    public static void loadAd(Context context, AdLoadCallback callback, String slot) {
        AdResult ad = getAd(context, slot);
        callback.accept(ad != null ? ad.amount : 0);
    }

    /** Opens the promotion of a house ad; with none loaded there is nothing to open. */
    public static void open(Activity activity, PendingTask task, String slot) {
        AdResult ad = getAd(activity, slot);
        if (ad != null && task != null) {
            task.setResult(ad);
        }
    }

    /** The key of today's date, with which the daily show count is stored. */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getTodayKey() {
        return today();
    }

    /** The recent show times ("recent": comma-separated millis). */
    public static ArrayList<Long> readRecent(SharedPreferences prefs) {
        ArrayList<Long> times = new ArrayList<>();
        for (String part : prefs.getString("recent", "").split(",")) {
            try {
                times.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // an empty or damaged entry is skipped
            }
        }
        return times;
    }

    public static ArrayList<Long> loadTimestamps(SharedPreferences prefs) {
        return readRecent(prefs);
    }
}

/*
 * Gates, preloads and shows full-screen ads through shared static state. cachedAd holds the loaded
 * ad, loading blocks overlapping requests, and showCount paces how often showing is tried. Callers
 * preload with loadInterstitial and later call showAdOrRun or showInterstitial. These show the
 * cached ad after a one-second delay or, with none ready, a throttled ad from PendingTasks, and
 * otherwise run the fallback. The class also holds separate static helpers: a modifier-node
 * search, unsigned decimal parsers and a map merge.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;

public abstract class InterstitialAds{
    public static InterstitialHolder cachedAd;
    public static boolean loading = false;
    public static long lastShownTime = 0;
    public static int showCount = 0;
    public static final ByteBuffer2 lock = new ByteBuffer2((byte) 14);

    public static boolean canShowAds(Context context) {
        // The static adsDisabled switch overrides everything; otherwise ads need the preference
        // on, no purchased applied theme and no active pass.
        if (MainActivity.adsDisabled) return false;
        return AppPrefs.shouldShowAds(context) && !AppPrefs.isAppliedThemePurchasedSet(context) && !PassUtils.isPassActive(context);
    }

    /** Whether this user sees no ads. */
    public static boolean isAdFree(Context context) {
        return !canShowAds(context);
    }

    public static boolean shouldShowAds(Context context) {
        return canShowAds(context);
    }

    /** Starts loading an interstitial, so that one is ready when a game ends. */
    public static void preload(Context context) {
        loadInterstitial(context);
    }

    /** Runs action and then next, after an interstitial when one is due and ready. */
    public static void showThen(Context context, Runnable action, Runnable next) {
        showAdOrRun(context, () -> {
            action.run();
            next.run();
        });
    }

    public static void showAdOrRun(Context context, Runnable action) {
        // The counter rises on every call, so an ad is only tried on even calls. The first call
        // runs action and preloads; the second may show an ad.
        showCount++;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null
                && !activity.isFinishing() && !activity.isDestroyed()
                && showCount % 2 == 0
                && canShowAds(activity)
                && isAdReady()) {
            if (!AdEligibility.isEligible(activity)) {
                action.run();
                return;
            }
            // The caller's action is passed as both fallback and close callback, so it is the
            // continuation on either path.
            showInterstitial(activity, action, action);
        } else {
            // With no ad shown now, action runs at once and a load is started for a later call.
            action.run();
            loadInterstitial(context);
        }
    }

    public static void showInterstitial(Activity activity, Runnable onFallback, Runnable onClosed) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            onFallback.run();
            return;
        }
        if (!canShowAds(activity)) {
            onFallback.run();
            return;
        }
        // With no cached ad, a PendingTasks ad is used only when the loader is enabled, holds an
        // interstitial entry and passes three throttles kept in the house_ads preferences; any
        // failed check runs onFallback.
        if (!isAdReady()) {
            // Fall back to a house ad when the AdMob ad isn't ready
            loadInterstitial(activity); // trigger background load for next time
            if (AdEligibility.isEligible(activity)) {
                CacheLoader loader = PendingTasks.loader;
                if (loader != null && loader.enabled) {
                    Object ad = loader.get("interstitial");
                    if (ad != null) {
                        SharedPreferences prefs = activity.getApplicationContext()
                                .getSharedPreferences("house_ads", 0);
                        // The configured interval is in seconds: with 180, an ad last shown 100 s
                        // ago gives 100000 < 180000 ms and is refused.
                        long minIntervalMs = PendingTasks.getConfigInt("interstitial", 180, "min_interval_sec") * 1000L;
                        if (System.currentTimeMillis() - prefs.getLong("last_interstitial", 0L) < minIntervalMs) {
                            onFallback.run();
                            return;
                        }
                        int maxPerDay = PendingTasks.getConfigInt("interstitial", 6, "max_per_day");
                        // The daily cap only applies when the stored day matches today's key; a
                        // different stored day leaves the stored count unchecked.
                        if (PendingTasks.getTodayKey().equals(prefs.getString("day", ""))) {
                            if (prefs.getInt("count", 0) >= maxPerDay) {
                                onFallback.run();
                                return;
                            }
                        }
                        int maxWindow = PendingTasks.getConfigInt("interstitial", 0, "max_per_window");
                        int windowMin = PendingTasks.getConfigInt("interstitial", 0, "window_min");
                        // The rolling-window cap is active only when both settings are positive.
                        // With window_min 10, timestamps newer than now minus 600000 ms are
                        // counted.
                        if (maxWindow > 0 && windowMin > 0) {
                            long cutoff = System.currentTimeMillis() - (windowMin * 60000L);
                            int recentCount = 0;
                            ArrayList<Long> timestamps = PendingTasks.loadTimestamps(prefs);
                            for (Long ts : timestamps) {
                                if (ts > cutoff) {
                                    recentCount++;
                                }
                            }
                            if (recentCount >= maxWindow) {
                                onFallback.run();
                                return;
                            }
                        }
                        AdResult result = PendingTasks.getAd(activity, "interstitial");
                        if (result != null) {
                            Dialog dialog = BarFactory.createDialog(activity);
                            // The dialog from createDialog is handed, with both callbacks and the
                            // ad result, to a TaskDispatcher posted to the main looper one second
                            // later.
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(dialog, activity, onClosed, result, onFallback, (byte) 2), 1000L);
                            return;
                        }
                    }
                }
            }
            onFallback.run();
            return;
        }
        if (!AdEligibility.isEligible(activity)) {
            onFallback.run();
            return;
        }

        // Taking the cached ad and clearing the field means it is used once, and isAdReady reports
        // false until cachedAd is set again.
        InterstitialHolder ad = InterstitialAds.cachedAd;
        InterstitialAds.cachedAd = null;

        Context appContext = activity.getApplicationContext();

        // Loading dialog
        final Dialog[] loadingDialogRef = new Dialog[1];
        loadingDialogRef[0] = BarFactory.createDialog(activity);

        // Single-element arrays let the posted tasks share a mutable handled flag and the dialog
        // reference.
        final boolean[] handled = {false};
        TaskWithContext callback = new TaskWithContext(handled, onClosed, (byte) 0);

        // Show the ad after a short delay
        Handler ready = new Handler(Looper.getMainLooper());
        ready.postDelayed(new TaskDispatcher(loadingDialogRef[0], activity, callback, ad, appContext, (byte) 1), 1000);
    }

    public static void loadInterstitial(Context context) {
        Context appContext = context.getApplicationContext();
        // Returns early while a load is in flight, when an ad is already cached, or when ads are
        // not allowed, so repeated preload calls do not stack requests.
        if (loading || isAdReady() || !canShowAds(appContext)) return;
        PendingTasks.prepare(appContext);
        if (!AdEligibility.isEligible(appContext)) return;

        // Until FileExplorerApp.adsInitialized is set, the load is handed to a StartupTask and
        // loading stays unset.
        if (!FileExplorerApp.adsInitialized) {
            FileExplorerApp.runWhenAdsInitialized(new StartupTask(appContext, (byte) 1));
            return;
        }

        // Set before the request so that concurrent callers stop at the guard; the catch below
        // clears it if the request cannot be started.
        loading = true;
        try {
            String adUnitId = appContext.getString(R.string.admob_interstitial);
            AdRequestBuilder requestBuilder = new AdRequestBuilder((byte) 1);
            AdRequestWrapper adRequest = new AdRequestWrapper(requestBuilder);

            LoadCallback loadCallback = new LoadCallback();
            // When interstitials are blocked, no request is made and the load callback is handed
            // to a task posted on PendingTasks.handler.
            if (PendingTasks.isBlocked("interstitial")) {
                PendingTasks.handler.post(new DelayedTask5(loadCallback, (byte) 6));
                return;
            }
            AdLoader.load(appContext, adUnitId, adRequest, loadCallback);
        } catch (Exception e) {
            loading = false;
            Logger3.logError("DetailInterstitial", e);
        }
    }

    public static boolean isAdReady() {
        if (PendingTasks.isBlocked("interstitial")) return false;
        // A cached ad is dropped once more than 55 minutes (3,300,000 ms) of elapsedRealtime have
        // passed since lastShownTime.
        if (cachedAd != null && SystemClock.elapsedRealtime() - lastShownTime > 55L * 60 * 1000) {
            cachedAd = null;
        }
        return cachedAd != null;
    }
    /**
     * Starts at the node after the listener's kind and returns null unless that node's lock bits
     * overlap the mask. It then walks the next links, stops with null at a node whose secondary
     * has bit 2 set, and returns the first node whose secondary overlaps the mask.
     */
    public static final ModifierNode findNearestNode(Listener listener, int nodeTypeMask) {
        ModifierNode gap = ((ModifierNode) listener).kind.next;
        if (gap == null || (gap.lock & nodeTypeMask) == 0) return null;
        ModifierNode current = gap;

        while (current != null) {
            if ((current.secondary & 2) != 0) return null;
            if ((current.secondary & nodeTypeMask) != 0) return current;

            current = current.next;
        }
        return null;
    }

    /**
     * Parses an unsigned 32-bit decimal into a UIntValue. It returns null for empty text, a
     * leading sign other than + followed by digits, a non-digit, or overflow. Character.digit also
     * accepts non-ASCII decimal digits.
     */
    public static final UIntValue parseUInt(String s) {
        CharJVMKt.checkRadix(10);
        int length = s.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char firstChar = s.charAt(0);
        if (firstChar < '0') {
            if (length == 1 || firstChar != '+') {
                return null;
            }
            start = 1;
        }
        // Coarse limit first; refined to the exact unsigned maximum / 10 when exceeded
        int limitDiv10 = 119304647;
        int result = 0;

        for (int i = start; i < length; i++) {
            int digit = Character.digit((int) s.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (Integer.compareUnsigned(result, limitDiv10) > 0) {
                if (limitDiv10 != 119304647) {
                    return null;
                }
                limitDiv10 = Integer.divideUnsigned(-1, 10);
                if (Integer.compareUnsigned(result, limitDiv10) > 0) {
                    return null;
                }
            }
            int scaled = result * 10;
            result = digit + scaled;
            // Catches the last-digit wrap. For 4294967296, result 429496729 passes the limit
            // check, scaled is 4294967290, and adding 6 wraps to 0, which is below scaled.
            if (Integer.compareUnsigned(result, scaled) < 0) {
                return null;
            }
        }
        return new UIntValue(result);
    }

    /**
     * Same algorithm for unsigned 64-bit values, with the exact limit 18446744073709551615 / 10 =
     * 1844674407370955161.
     */
    public static final ULongValue parseULong(String s) {
        CharJVMKt.checkRadix(10);
        int length = s.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char firstChar = s.charAt(0);
        if (firstChar < '0') {
            if (length == 1 || firstChar != '+') {
                return null;
            }
            start = 1;
        }
        // Coarse limit first; refined to the exact unsigned maximum / 10 when exceeded
        long limitDiv10 = 512409557603043100L;
        long result = 0;

        for (int i = start; i < length; i++) {
            int digit = Character.digit((int) s.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (Long.compareUnsigned(result, limitDiv10) > 0) {
                if (limitDiv10 != 512409557603043100L) {
                    return null;
                }
                limitDiv10 = Long.divideUnsigned(-1L, 10L);
                if (Long.compareUnsigned(result, limitDiv10) > 0) {
                    return null;
                }
            }
            long scaled = result * 10L;
            // The mask widens the non-negative digit to long before the wrap test below.
            result = (digit & 0xffffffffL) + scaled;
            if (Long.compareUnsigned(result, scaled) < 0) {
                return null;
            }
        }
        return new ULongValue(result);
    }

    /**
     * Adds right's entries to left and returns the result; an empty right returns left unchanged.
     * When left's kind flag is false, left itself is never written. An empty left is replaced by a
     * fresh MapBuilder, a non-empty one by a copy with kind set, and a left with kind true is
     * written in place.
     */
    public static final MapBuilder plusMaps(Object left, Object right) {
        MapBuilder mapBuilder = (MapBuilder) left;
        MapBuilder other = (MapBuilder) right;
        if (!other.isEmpty()) {
            if (!mapBuilder.kind) {
                if (mapBuilder.isEmpty()) {
                    mapBuilder = new MapBuilder();
                } else {
                    mapBuilder = new MapBuilder(mapBuilder);
                    mapBuilder.kind = true;
                }
            }
            mapBuilder.prepareWrite();
            if (!other.isEmpty()) {
                mapBuilder.putAll(other);
            }
        }
        return mapBuilder;
    }
}

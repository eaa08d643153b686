/*
 * Static helpers that read and write the app's settings in SharedPreferences, mostly through
 * PrefsHelper.getPrefs on the application context, with some keys in the "theme_prefs" file, the
 * default preferences file or an activity's own preferences file. The wallpaper setters keep the
 * modes exclusive: turning on video, parallax, 3D or motion writes false to the other three flags
 * and calls BitmapLoader.clear in the same edit. Keys for one page, one widget or one screen size
 * are built by substituting into template strings or by appending the "_wide"/"_narrow" suffix
 * from getScreenSizeSuffix, and the clear methods remove keys built the same way. A second group
 * runs code inside a thread's current snapshot Transaction, either swapping observers in place and
 * putting them back or making a scoped snapshot current and disposing of it afterwards. Many short
 * methods near the end only forward to others.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.depth.BitmapLoader;

import java.util.Calendar;

public abstract class AppPrefs {
    /**
     * Read by resolveReadableTextColor, where 0 means no accent is known and 0xFF303030 is used
     * instead; volatile so a value written on one thread is seen by readers on others.
     */
    public static volatile int cachedAccentColor;
    public static final Object lock = new Object();

    /**
     * Reads the platform default preferences file rather than PrefsHelper's, so the unit must be
     * written there; "C" when never set.
     */
    public static String getWeatherUnit(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return prefs.getString("weather_unit", "C");
    }

    public static String getWidgetBackground1(Context context) {
        // Each of these widget getters returns null for a null context instead of throwing, and
        // also returns null when the theme has never stored the key.
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        return prefs.getString("widget_bg1", null);
    }

    public static String getWidgetEmptyColor(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        return prefs.getString("widget_empty", null);
    }

    public static String getWidgetFillColor(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        return prefs.getString("widget_fill", null);
    }

    public static String getWidgetTextColor(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        return prefs.getString("widget_text_color", null);
    }

    /**
     * Defaults to true, so a fresh install counts as using the start layout design until it is
     * turned off.
     */
    public static boolean isStartLayoutDesign(Context context) {
        SharedPreferences sp = PrefsHelper.getPrefs(context.getApplicationContext());
        return sp.getBoolean("start_layout_design", true);
    }

    public static boolean isThreeDActive(Context context) {
        SharedPreferences sp = PrefsHelper.getPrefs(context.getApplicationContext());
        return sp.getBoolean("is_3d_active", false);
    }

    public static boolean isAnyBlurEnabled(BaseActivity activity) {
        // Each of the two calls runs migrateBlurPreference first, so an old combined blur setting
        // is converted before either flag is read.
        return isLiveBlurEnabled(activity) || isStaticBlurEnabled(activity);
    }

    /**
     * Available only on the day the unlock was granted and only once: the stored midnight must
     * equal today's local midnight exactly and the used flag must be false.
     */
    public static boolean isCheckinThemeUnlockAvailable(ThemeDetailActivity activity) {
        SharedPreferences prefs = PrefsHelper.getPrefs(activity.getApplicationContext());
        if (prefs == null) return false;
        
        // Zeroing the time fields of the current moment gives today's local midnight in
        // milliseconds; a grant stored yesterday differs by a day (86,400,000 ms on an ordinary
        // day) and so no longer matches.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long today = cal.getTimeInMillis();
        
        long unlockedDate = prefs.getLong("checkin_theme_unlock_midnight", 0);
        boolean isUsedToday = prefs.getBoolean("checkin_theme_unlock_used", false);
        
        return unlockedDate == today && !isUsedToday;
    }

    public static boolean isLiveBlurEnabled(Context context) {
        // The migration runs before the read so that an old "blurEffectsEnabled" false is already
        // copied into this key; with no old key and no new key the default is true.
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        migrateBlurPreference(prefs);
        return prefs.getBoolean("liveBlurEnabled", true);
    }

    public static boolean isParallaxActive(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("is_parallax_active", false);
    }

    public static boolean isStaticBlurEnabled(Context context) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        migrateBlurPreference(prefs);
        return prefs.getBoolean("staticBlurEnabled", true);
    }

    public static boolean isCheckinThemeUnlocked(Context context, String themeId) {
        // Only one theme id is stored for the check-in unlock; rejecting a null or empty id here
        // keeps it from matching the "" that an unset key reads as.
        if (themeId == null || themeId.isEmpty()) return false;
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        String unlockedId = prefs != null ? prefs.getString("checkin_theme_unlocked_id", "") : "";
        return themeId.equals(unlockedId);
    }

    public static boolean isVideoActive(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("is_video_active", false);
    }

    /**
     * Makes a snapshot whose read observer is cleared. A MutableSnapshot or DelegatingContext
     * whose id (or creationTime) equals SnapshotIdSource.currentId() is reused in place with its
     * observer field set to null, so the caller must already hold the old observer; any other
     * snapshot is wrapped by Snapshots.makeTransparent and the wrapper is made current.
     * restoreSnapshotState undoes either outcome.
     */
    public static Transaction enterTransparentSnapshot(Transaction currentSnapshot) {
        if (currentSnapshot instanceof MutableSnapshot) {
            MutableSnapshot mutableSnapshot = (MutableSnapshot) currentSnapshot;
            if (mutableSnapshot.id == SnapshotIdSource.currentId()) {
                mutableSnapshot.readObserver = null;
                return currentSnapshot;
            }
        }
        if (currentSnapshot instanceof DelegatingContext) {
            DelegatingContext delegatingContext = (DelegatingContext) currentSnapshot;
            if (delegatingContext.creationTime == SnapshotIdSource.currentId()) {
                delegatingContext.coroutineContext = null;
                return currentSnapshot;
            }
        }
        Transaction transparentSnapshot = Snapshots.makeTransparent(currentSnapshot, null, false);
        transparentSnapshot.makeCurrent();
        return transparentSnapshot;
    }

    /**
     * Converts the single old "blurEffectsEnabled" key into the live and static keys once; after
     * the first apply the key is gone and later calls return at the contains check.
     */
    public static void migrateBlurPreference(SharedPreferences prefs) {
        if (!prefs.contains("blurEffectsEnabled")) {
            return;
        }
        // The removal is only queued on the editor, so the getBoolean below still sees the old
        // value until apply runs.
        SharedPreferences.Editor editor = prefs.edit().remove("blurEffectsEnabled");
        boolean value = prefs.getBoolean("blurEffectsEnabled", true);
        // Only false is copied across; an old true leaves both new keys unset, where their readers
        // default to true. Example: old false gives liveBlurEnabled false, staticBlurEnabled false
        // and no old key.
        if (!value) {
            editor.putBoolean("liveBlurEnabled", false).putBoolean("staticBlurEnabled", false);
        }
        editor.apply();
    }

    /**
     * Runs block with state joined to the read observer and returns its result. Fast path: when
     * the thread's current snapshot is a MutableSnapshot whose id is current, its observers are
     * swapped in place and put back in the finally, even if block throws. Otherwise a scoped
     * snapshot is made (a new MutableSnapshot over the global one, or over none, or a nested
     * snapshot of the current one) and made current around the block.
     */
    public static Object runInSnapshot(StateObject state, ValueSupplier2 block) {
        Object result;
        Transaction currentSnapshot = Snapshots.threadSnapshot.get();
        if (currentSnapshot instanceof MutableSnapshot) {
            MutableSnapshot mutableSnapshot = (MutableSnapshot) currentSnapshot;
            if (mutableSnapshot.id == SnapshotIdSource.currentId()) {
                CollectionPredicate previousReadObserver = mutableSnapshot.readObserver;
                CollectionPredicate previousWriteObserver = mutableSnapshot.writeObserver;
                try {
                    ((MutableSnapshot) currentSnapshot).readObserver = Snapshots.takeSnapshotWithReadObserver(state, previousReadObserver, true);
                    ((MutableSnapshot) currentSnapshot).writeObserver = previousWriteObserver;
                    return block.get();
                } finally {
                    mutableSnapshot.readObserver = previousReadObserver;
                    mutableSnapshot.writeObserver = previousWriteObserver;
                }
            }
        }

        Transaction scopedSnapshot;
        // A null current snapshot means none is active on this thread; globalSnapshot is then null
        // and the new MutableSnapshot gets no parent.
        if (currentSnapshot == null || (currentSnapshot instanceof GlobalSnapshot)) {
            GlobalSnapshot globalSnapshot = currentSnapshot instanceof GlobalSnapshot ? (GlobalSnapshot) currentSnapshot : null;
            scopedSnapshot = new MutableSnapshot(globalSnapshot, state, null, true, false);
        } else {
            scopedSnapshot = currentSnapshot.takeNestedSnapshot(state);
        }

        // The nested finally blocks fix the order: the previous snapshot is made current again
        // first, and only then is the scoped snapshot disposed, whether or not block threw.
        try {
            Transaction previousSnapshot = scopedSnapshot.makeCurrent();
            try {
                result = block.get();
            } finally {
                Transaction.restoreCurrent(previousSnapshot);
            }
        } finally {
            scopedSnapshot.dispose();
        }
        return result;
    }

    /**
     * Undoes enterTransparentSnapshot. The same object in both arguments means it was reused in
     * place, so only its observer field gets oldObserver back; a reused object of any other kind
     * is reported through ThrowUtils.fail. Different objects mean a wrapper was made, so the
     * original becomes current again and the wrapper is disposed.
     */
    public static void restoreSnapshotState(Transaction currentSnapshot, Transaction restoredSnapshot, CollectionPredicate oldObserver) {
        if (currentSnapshot == restoredSnapshot) {
            if (currentSnapshot instanceof MutableSnapshot) {
                ((MutableSnapshot) currentSnapshot).readObserver = oldObserver;
                return;
            } else if (currentSnapshot instanceof DelegatingContext) {
                ((DelegatingContext) currentSnapshot).coroutineContext = oldObserver;
                return;
            } else {
                ThrowUtils.fail(currentSnapshot, "Non-transparent snapshot was reused: ");
                return;
            }
        }
        // Dereferencing restoredSnapshot makes a null argument throw a NullPointerException here,
        // before the current snapshot is changed.
        restoredSnapshot.getClass();
        Transaction.restoreCurrent(currentSnapshot);
        restoredSnapshot.dispose();
    }

    /**
     * Turning 3D on clears the parallax, video and motion flags and calls BitmapLoader.clear;
     * turning it off writes only false and leaves the other modes as they are. The URLs, camera
     * distance, scale and offsets are written in both cases, maxPathOffsetX0 under the yaw key and
     * maxPathOffsetY0 under the pitch key, all in one apply.
     */
    public static void setThreeDWallpaper(Context context, boolean active, String glbUrl, String bgUrl,
                                        float cameraDistance, float modelScale, boolean useAsBackground, 
                                        int maxPathOffsetX0, int maxPathOffsetY0) {
        SharedPreferences.Editor editor = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        editor.putBoolean("is_3d_active", active);
        if (active) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
            BitmapLoader.clear(context);
        }
        editor.putString("threed_wallpaper_url", glbUrl);
        editor.putString("threed_background_url", bgUrl);
        editor.putFloat("threed_camera_distance", cameraDistance);
        editor.putFloat("threed_model_scale", modelScale);
        editor.putBoolean("threed_use_as_background", useAsBackground);
        editor.putInt("threed_max_yaw_offset", maxPathOffsetX0);
        editor.putInt("threed_max_pitch_offset", maxPathOffsetY0);
        editor.apply();
    }

    public static void setActionCenterButtonColor(Context context, String str) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putString("action_center_button_color", str);
        edit.apply();
    }

    public static void setAppStatusJson(MainActivity activity, String json) {
        // A null activity is ignored, so nothing is written.
        if (activity != null) {
            PrefsHelper.getPrefs(activity.getApplicationContext()).edit().putString("app_status_json", json).apply();
        }
    }

    public static void setOpacityValue(LauncherSettingsActivity context, String opacity) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putString("isOpacity", opacity);
        edit.apply();
    }

    /**
     * The column count is kept per page and per screen size. Example: desktopIndex 2 on a screen
     * whose smaller side is 700dp writes "desktopLaidOutColumns_2_wide"; clearPageSettings removes
     * both size variants.
     */
    public static void setDesktopLaidOutColumns(Context context, int desktopIndex, int count) {
        String suffix = getScreenSizeSuffix(context, false);
        PrefsHelper.getPrefs(context.getApplicationContext()).edit()
                .putInt("desktopLaidOutColumns_" + desktopIndex + suffix, count).apply();
    }

    public static void setAppliedThemePurchased(Context context, boolean purchased) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putBoolean("isAppliedThemePurchased", purchased);
        edit.apply();
    }

    public static void setLandFirstTimeFlag(Activity context, String value) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        // The page number is substituted into the template, so value "3" sets "isLandFirstTime3";
        // only true is ever written here, and clearPageData removes the key.
        edit.putBoolean("isLandFirstTimeappend_desktop_no".replace("append_desktop_no", value), true);
        edit.apply();
    }

    public static void setLauncherParams(MainActivity context, String params) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putString("launcher_params", params);
        edit.apply();
    }

    /**
     * Returns this node's position for alignmentLine, or Integer.MIN_VALUE when neither the node
     * nor its parent knows it. A value in the node's own alignment lines map is returned as is.
     * Otherwise the parent is queried and, when it answers, the parent's packed position is added:
     * the low 32 bits for a HorizontalAlignmentLine, the high 32 bits for any other line. Example:
     * packed position 0x0000000A00000014 adds 20 for a horizontal line and 10 otherwise.
     */
    public static final int calculateAlignmentLine(LayoutNode $this$calculateAlignmentLine, final AlignmentLine alignmentLine) {
        LayoutNode parent$ui_release = $this$calculateAlignmentLine.getParent();
        if (parent$ui_release == null) {
            LayoutErrors.throwIllegalState("Child of " + $this$calculateAlignmentLine + " cannot be null when calculating alignment line");
        }
        if (!$this$calculateAlignmentLine.getAlignmentLinesOwner().getAlignmentLines().containsKey(alignmentLine)) {
            int queryAlignmentLine = parent$ui_release.queryAlignmentLine(alignmentLine);
            if (queryAlignmentLine != Integer.MIN_VALUE) {
                // The two flags are saved first so that after invalidateLayout they return to
                // their earlier values rather than to false.
                boolean isMeasuring = parent$ui_release.isMeasuring;
                boolean isPlaced = $this$calculateAlignmentLine.isPlacing;
                parent$ui_release.isMeasuring = true;
                $this$calculateAlignmentLine.isPlacing = true;
                $this$calculateAlignmentLine.invalidateLayout();
                parent$ui_release.isMeasuring = isMeasuring;
                $this$calculateAlignmentLine.isPlacing = isPlaced;
                return queryAlignmentLine + (int) (alignmentLine instanceof HorizontalAlignmentLine ? parent$ui_release.getPackedPosition() & 4294967295L : parent$ui_release.getPackedPosition() >> 32);
            }
        } else {
            Integer value = $this$calculateAlignmentLine.getAlignmentLinesOwner().getAlignmentLines().get(alignmentLine);
            // A key mapped to null counts as unknown and falls through to Integer.MIN_VALUE.
            if (value != null) {
                return value.intValue();
            }
        }
        return Integer.MIN_VALUE;
    }

    public static void setMaterialNotesWidgetText(Context context, String id, String pageNo, String text) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        // The widget id is substituted before the page number; id "5" and pageNo "1" give
        // "material_notes_widget_5_1". A null id or pageNo makes String.replace throw
        // NullPointerException.
        String key = "material_notes_widget_append_widget_id_append_page_no"
                .replace("append_widget_id", id)
                .replace("append_page_no", pageNo);
        edit.putString(key, text);
        edit.apply();
    }

    /**
     * A theme color from ThemeProvider.findColor wins. Otherwise the stored string is parsed,
     * unless it equals the default or "#0078D7" (case ignored) or cannot be parsed, in which case
     * the resource color pch_cc_accent is used. Example: "#FF0000" gives red, while "#0078d7"
     * gives the resource color.
     */
    public static int getActionCenterButtonColor(Activity context) {
        Integer color = ThemeProvider.findColor(context);
        if (color != null) {
            return color;
        }
        String colorStr = PrefsHelper.getPrefs(context.getApplicationContext()).getString("action_center_button_color", DefaultColors.DEFAULT_ACTION_CENTER_COLOR);
        if (colorStr != null && !colorStr.equalsIgnoreCase(DefaultColors.DEFAULT_ACTION_CENTER_COLOR) && !colorStr.equalsIgnoreCase("#0078D7")) {
            try {
                return Color.parseColor(colorStr);
            } catch (Exception e) {
                return context.getColor(R.color.pch_cc_accent);
            }
        }
        return context.getColor(R.color.pch_cc_accent);
    }

    /**
     * Turning motion on writes false to the parallax, video and 3D flags and calls
     * BitmapLoader.clear; turning it off changes only this flag.
     */
    public static void setMotionEffectEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putBoolean("isMotionEffectEnabled", enabled);
        if (enabled) {
            edit.putBoolean("is_parallax_active", false);
            edit.putBoolean("is_video_active", false);
            edit.putBoolean("is_3d_active", false);
            BitmapLoader.clear(context);
        }
        edit.apply();
    }

    public static String getHideAppPin(Context context) {
        // Returns "" when no PIN was ever stored.
        return PrefsHelper.getPrefs(context.getApplicationContext()).getString("hideAppPin", "");
    }

    public static void setStatusBarNavKeysEnabled(LauncherSettingsActivity context, String enabled) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putString("StatusBarNavKeysEnabled", enabled);
        edit.apply();
    }

    public static Transaction getCurrentSnapshot() {
        return Snapshots.threadSnapshot.get();
    }

    public static void setNotesWidgetText(Context context, String pageNo, String text) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        // pageNo "2" gives the key "notes_widget_2"; clearPageSettings removes the same key when
        // that page is deleted.
        String key = "notes_widget_append_page_no".replace("append_page_no", pageNo);
        edit.putString(key, text);
        edit.apply();
    }

    /**
     * An empty or whitespace-only name falls back to the R.string.user text; so does a name of the
     * form "FM_" plus digits, which getUsername already turns into "".
     */
    public static String getUserDisplayName(Context context) {
        String username = getUsername(context);
        if (username == null || username.trim().isEmpty()) {
            return context.getString(R.string.user);
        }
        return username;
    }

    public static void setOpenAdMode(MainActivity activity, int mode) {
        // Writes to the file named package name plus "_preferences" in private mode (0), the file
        // PreferenceManager.getDefaultSharedPreferences opens, not necessarily the one PrefsHelper
        // returns.
        activity.getApplicationContext().getSharedPreferences(activity.getPackageName() + "_preferences", 0)
                .edit().putInt("openAdMode", mode).apply();
    }

    /**
     * Moves an old unsuffixed "gridColumns" value to the key for the current screen size on first
     * read. The suffixed key wins when it exists, and 0 is returned when neither key exists.
     * Example: only "gridColumns"=5 on a narrow screen writes "gridColumns_narrow"=5, removes the
     * old key and returns 5; a later read on a wide screen finds neither key and returns 0.
     */
    public static int getGridColumns(Context context) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        String suffixedKey = "gridColumns" + getScreenSizeSuffix(context, false);
        if (prefs.contains(suffixedKey) || !prefs.contains("gridColumns")) {
            return prefs.getInt(suffixedKey, 0);
        }
        int oldValue = prefs.getInt("gridColumns", 0);
        prefs.edit().putInt(suffixedKey, oldValue).remove("gridColumns").apply();
        return oldValue;
    }

    public static void setPageCount(Activity context, int count) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putInt("page_count", count);
        edit.apply();
    }

    /**
     * Premium users never see ads. Otherwise a false "isAdEnabled" acts only as a pause: while the
     * current time is before "adsPausedUntil" the result is false; once that time has passed, or
     * if none was stored (default 0), ads are turned back on, the deadline is removed and the
     * result is true.
     */
    public static boolean shouldShowAds(Context context) {
        if (PremiumChecker.isPremium(context)) {
            return false;
        }
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        if (!prefs.getBoolean("isAdEnabled", true)) {
            if (System.currentTimeMillis() < prefs.getLong("adsPausedUntil", 0L)) {
                return false;
            }
            prefs.edit().putBoolean("isAdEnabled", true).remove("adsPausedUntil").apply();
        }
        return true;
    }

    /**
     * Turning parallax on writes false to the video, 3D and motion flags and calls
     * BitmapLoader.clear. The three floats go, in order, to the back, middle and top factor keys:
     * xFactor to back, yFactor to middle, longDamp to top. The URLs and factors are written
     * whether active is true or false.
     */
    public static void setParallaxWallpaper(Context context, boolean active, String back, String middle, String top,
                                            float xFactor, float yFactor, float longDamp) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putBoolean("is_parallax_active", active);
        if (active) {
            edit.putBoolean("is_video_active", false);
            edit.putBoolean("is_3d_active", false);
            edit.putBoolean("isMotionEffectEnabled", false);
            BitmapLoader.clear(context);
        }
        edit.putString("parallax_back_url", back);
        edit.putString("parallax_middle_url", middle);
        edit.putString("parallax_top_url", top);
        edit.putFloat("parallax_back_factor", xFactor);
        edit.putFloat("parallax_middle_factor", yFactor);
        edit.putFloat("parallax_top_factor", longDamp);
        edit.apply();
    }

    /**
     * Activity.getPreferences(0) opens the private file named after that activity's class, so the
     * answer depends on which activity is passed; getPurchaseTier builds the same file name from a
     * class. Either flag in that file counts as ad-free.
     */
    public static boolean isAdRemoved(Activity activity) {
        if (PremiumChecker.isPremium(activity)) {
            return true;
        }
        SharedPreferences preferences = activity.getPreferences(0);
        return preferences.getBoolean("isAdRemoved", false) || preferences.getBoolean("isPremiumSubscribed", false);
    }

    public static void setPortFirstTimeFlag(Activity context, String value) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putBoolean("isPortFirstTimeappend_desktop_no".replace("append_desktop_no", value), true);
        edit.apply();
    }

    public static boolean isAppLoadingFirstTime(Context context) {
        // Defaults to true; the key carries a trailing "1", so a value stored under plain
        // "isAppLoadingFirstTime" is not read here.
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("isAppLoadingFirstTime1", true);
    }

    public static void setRefreshGrid(BaseActivity activity, boolean refresh) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(activity.getApplicationContext()).edit();
        edit.putBoolean("refresh_grid", refresh);
        edit.apply();
    }

    public static boolean isAppliedThemePurchasedSet(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("isAppliedThemePurchased", false);
    }

    /**
     * Stores the count together with the interstitialId it belongs to;
     * getRewardUnlockProgressCount returns the count only when asked with the same id, so progress
     * recorded under another id reads as 0. A null packId makes concat throw NullPointerException.
     */
    public static void setRewardUnlockProgress(int value, Context context, String packId, String interstitialId) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        if (prefs == null) return;
        prefs.edit()
                .putString("reward_unlock_progress_id_".concat(packId), interstitialId)
                .putInt("reward_unlock_progress_count_".concat(packId), value)
                .apply();
    }

    public static boolean isIntroPending(MainActivity activity) {
        return PrefsUtil.getBoolean(activity, "isIntroPending", false);
    }

    /**
     * A null or empty value removes the key instead of storing it; isThemeUnlocked checks only
     * whether the key exists, so removal is what locks the pack again.
     */
    public static void setRewardUnlockedId(Context context, String packId, String value) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        if (prefs == null) return;
        SharedPreferences.Editor edit = prefs.edit();
        if (value != null && !value.isEmpty()) {
            edit.putString("reward_unlocked_id_".concat(packId), value);
        } else {
            edit.remove("reward_unlocked_id_".concat(packId));
        }
        edit.apply();
    }

    public static boolean isLockFileManager(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("isLockFileManager", false);
    }

    /**
     * The discount is stored with today's local midnight, which lets a reader tell which day it
     * was won; a null activity writes nothing.
     */
    public static void setSpinWheelDiscount(MainActivity activity, int discount) {
        if (activity == null) return;
        SharedPreferences prefs = PrefsHelper.getPrefs(activity.getApplicationContext());
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        prefs.edit()
                .putInt("spin_wheel_discount", discount)
                .putLong("spin_wheel_discount_date", cal.getTimeInMillis())
                .apply();
    }

    public static String getMaterialNotesWidgetText(Context context, String id, String pageNo) {
        // Builds the same key as setMaterialNotesWidgetText and returns "" when nothing was saved
        // for that widget and page.
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        String key = "material_notes_widget_append_widget_id_append_page_no"
                .replace("append_widget_id", id)
                .replace("append_page_no", pageNo);
        return prefs.getString(key, "");
    }

    public static void setStartMenuTextColor(Context context, String colorStr) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putString("start_menu_text_color", colorStr);
        edit.apply();
    }

    public static boolean isMotionEffectEnabledSet(BaseActivity activity) {
        return PrefsHelper.getPrefs(activity.getApplicationContext()).getBoolean("isMotionEffectEnabled", false);
    }

    public static void setThemeFolderName(BaseActivity activity, String name) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(activity.getApplicationContext()).edit();
        edit.putString("theme_folder_name", name);
        edit.apply();
    }

    public static String getNotesWidgetText(Context context, String pageNo) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        String key = "notes_widget_append_page_no".replace("append_page_no", pageNo);
        return prefs.getString(key, "");
    }

    public static void setTimeColor(Context context, String colorStr) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putString("time_color", colorStr);
        edit.apply();
    }

    public static int getPageCountSetting(Activity activity) {
        // Defaults to 1, so a desktop that never saved a page count has one page.
        return PrefsHelper.getPrefs(activity.getApplicationContext()).getInt("page_count", 1);
    }

    public static void setUserPicPath(MainActivity activity, String path) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(activity.getApplicationContext()).edit();
        edit.putString("user_pic_path", path);
        edit.apply();
    }

    /**
     * Picks a start menu text color that stays readable on the start menu background. The
     * background comes from the palette entry at "color_pos" blended with DEFAULT_BLEND_COLOR,
     * else from the "startmenu_color" string, else from DEFAULT_START_MENU_COLOR, which also
     * covers any parse or resource failure. The stored text color is kept when its contrast ratio
     * is at least 3.0; otherwise black or white is returned, whichever rates higher.
     */
    public static String resolveReadableTextColor(Context context) {
        String colorStr = getStartMenuTextColorSetting(context);
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        
        int backgroundArgb;
        try {
            // The default -1, or any index outside the array, skips the palette and falls through
            // to "startmenu_color".
            int colorPos = prefs.getInt("color_pos", -1);
            String[] colors = context.getResources().getStringArray(R.array.colors);
            if (colorPos >= 0 && colorPos < colors.length) {
                // Palette entries are stored without the leading '#', which is added before
                // parsing.
                backgroundArgb = LauncherUtil.blendColor(Color.parseColor("#" + colors[colorPos]), DefaultColors.DEFAULT_BLEND_COLOR);
            } else {
                String colorName = prefs.getString("startmenu_color", "");
                // Strings shorter than four characters, including the empty default, use the
                // default start menu color instead of being parsed.
                if (colorName != null && colorName.length() >= 4) {
                    backgroundArgb = Color.parseColor(colorName);
                } else {
                    backgroundArgb = Color.parseColor(DefaultColors.DEFAULT_START_MENU_COLOR);
                }
            }
        } catch (Exception e) {
            backgroundArgb = Color.parseColor(DefaultColors.DEFAULT_START_MENU_COLOR);
        }

        int originalDefault = 0xFF303030;
        int actualAccent = cachedAccentColor != 0 ? cachedAccentColor : originalDefault;

        // A translucent background is blended with the accent and then forced opaque by OR-ing in
        // 0xFF000000, so both contrast measurements compare opaque colors.
        if (Color.alpha(backgroundArgb) != 255) {
            backgroundArgb = ColorUtils2.blendColors(backgroundArgb, actualAccent) | 0xFF000000;
        }

        int textArgb = 0xFF000000;
        try {
            // The text color is also forced opaque. When it cannot be parsed, textArgb stays black
            // and colorStr is set to "#000000", so a color that passes the check is returned as
            // the black that was measured.
            textArgb = Color.parseColor(colorStr) | 0xFF000000;
        } catch (Exception e) {
            colorStr = "#000000";
        }

        double contrastWithText = ColorUtils2.contrastRatio(textArgb, backgroundArgb);
        if (contrastWithText >= 3.0) {
            return colorStr;
        }

        double blackContrast = ColorUtils2.contrastRatio(0xFF000000, backgroundArgb);
        double whiteContrast = ColorUtils2.contrastRatio(0xFFFFFFFF, backgroundArgb);

        // A tie between the two contrasts goes to black.
        return blackContrast >= whiteContrast ? "#000000" : "#FFFFFF";
    }

    /**
     * Turning video on writes false to the parallax, 3D and motion flags and calls
     * BitmapLoader.clear; the path is written whether active is true or false.
     */
    public static void setVideoWallpaper(Context context, String path, boolean active) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putBoolean("is_video_active", active);
        if (active) {
            edit.putBoolean("is_parallax_active", false);
            edit.putBoolean("is_3d_active", false);
            edit.putBoolean("isMotionEffectEnabled", false);
            BitmapLoader.clear(context);
        }
        edit.putString("video_wallpaper_url", path);
        edit.apply();
    }

    public static String getStoredPackageName(Context context) {
        // Uses the default preferences file of the given context, not of the application context;
        // returns null when no package name is stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PACKAGE_NAME", null);
    }

    public static void setWallpaperPath(Context context, String path) {
        SharedPreferences.Editor edit = PrefsHelper.getPrefs(context.getApplicationContext()).edit();
        edit.putString("wallpaper_path", path);
        edit.apply();
    }

    /**
     * Mirrors the file naming of Activity.getPreferences: the package prefix and dot are stripped
     * when the class lies under the app's package. Example: package "a.b" with class "a.b.ui.Main"
     * opens file "ui.Main"; a class outside the package uses its full name. "isAdRemoved" is
     * checked first, so it wins over a subscription.
     */
    public static String getPurchaseTier(Context context, Class<?> cls) {
        String packageName = context.getPackageName();
        String className = cls.getName();
        SharedPreferences preferences = context.getSharedPreferences(className.startsWith(packageName + ".")
                ? className.substring(packageName.length() + 1) : className, Context.MODE_PRIVATE);
        if (preferences.getBoolean("isAdRemoved", false)) {
            return "lifetime";
        }
        if (preferences.getBoolean("isPremiumSubscribed", false)) {
            return "monthly";
        }
        return "free";
    }

    public static void clearWidgetBackPath(ThemeDetailActivity activity) {
        if (activity == null) return;
        SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        // Passing null to putString is the same as removing the key, so a later read returns its
        // default.
        prefs.edit().putString("widget_back_path", null).apply();
    }

    public static int getRewardUnlockProgressCount(Context context, String packId, String interstitialId) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        // Returns 0 when the preferences are missing, when interstitialId is null, or when the
        // stored id differs from it (an unset id reads as ""); only a matching id returns the
        // stored count.
        if (prefs == null || interstitialId == null || !interstitialId.equals(prefs.getString("reward_unlock_progress_id_".concat(packId), ""))) {
            return 0;
        }
        return prefs.getInt("reward_unlock_progress_count_".concat(packId), 0);
    }

    public static void setWidgetBackground1(ThemeDetailActivity activity, String path) {
        // Each of these theme widget setters ignores a null activity and writes one key to
        // "theme_prefs" with a single apply.
        if (activity == null) return;
        SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("widget_bg1", path).apply();
    }

    public static boolean isShowHiddenApp(Activity context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("isShowHiddenApp", false);
    }

    public static void setWidgetBackground2(ThemeDetailActivity activity, String path) {
        if (activity == null) return;
        SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("widget_bg2", path).apply();
    }

    public static String getStartMenuTextColorSetting(Context context) {
        // Falls back to DefaultColors.DEFAULT_TEXT_COLOR when no start menu text color is stored;
        // resolveReadableTextColor may still replace it for contrast.
        return PrefsHelper.getPrefs(context.getApplicationContext()).getString("start_menu_text_color", DefaultColors.DEFAULT_TEXT_COLOR);
    }

    public static void setWidgetEmptyColor(ThemeDetailActivity activity, String hexColor) {
        if (activity == null) return;
        SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("widget_empty", hexColor).apply();
    }

    public static String getTimeColorSetting(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getString("time_color", DefaultColors.DEFAULT_TEXT_COLOR);
    }

    public static void setWidgetFillColor(ThemeDetailActivity activity, String hexColor) {
        if (activity == null) return;
        SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("widget_fill", hexColor).apply();
    }

    public static boolean isUseThemeIconBackground(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("use_theme_icon_background", false);
    }

    public static void setWidgetTextColor(ThemeDetailActivity activity, String hexColor) {
        if (activity == null) return;
        SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("widget_text_color", hexColor).apply();
    }

    public static String getUsername(Context context) {
        // A name made up of "FM_" followed only by digits is treated as unset and returned as "",
        // because matches must cover the whole string. Example: "FM_123" gives "", while "FM_x"
        // and "FM_12a" are kept.
        String str = PrefsHelper.getPrefs(context.getApplicationContext()).getString("username", "");
        return (str == null || !str.matches("FM_\\d+")) ? str : "";
    }

    /**
     * Uses the smaller screen side in dp, so the result does not change when the device rotates.
     * Example: 1080 x 2400 px at density 2.625 gives 1080 / 2.625 = 411.4 dp, below 600, so
     * "_narrow"; with invert true the same screen gives "_wide".
     */
    public static String getScreenSizeSuffix(Context context, boolean invert) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float w = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        String suffix = (w >= 600.0f) != invert ? "_wide" : "_narrow";
        return suffix;
    }

    public static String getWallpaperPath(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getString("wallpaper_path", "");
    }

    /**
     * Acts only when DebugFlags.debugLoggingEnabled is true and the system's developer options
     * setting is nonzero. Failing to read that setting logs a warning and returns. The started
     * flag is read under AdDebugConfig.lock; when it is false, an update future is created and
     * handed to AsyncTaskRunner.execute on ThreadPools.executor.
     */
    public static void updateAdDebugLogging(Context context) {
        Object obj = AdDebugConfig.lock;
        if (((Boolean) DebugFlags.debugLoggingEnabled.getValue()).booleanValue()) {
            int developmentSettings;
            try {
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                AdsLog.logWarningThrowable("Fail to determine debug setting.", e);
                return;
            }
            if (developmentSettings != 0) {
                boolean started;
                synchronized (AdDebugConfig.lock) {
                    started = AdDebugConfig.logUpdateStarted;
                }
                if (!started) {
                    ListenableFuture future = new AdSdkClient(context).createUpdateFuture();
                    int logLevel = AdsLog.unsetLevel;
                    AdsLog.logInfo("Updating ad debug logging enablement.");
                    AsyncTaskRunner.execute(future, "AdDebugLogUpdater.updateEnablement", ThreadPools.executor);
                }
            }
        }
    }

    /**
     * current, enter, resetTransparentSnapshot, restore and restoreSnapshot only forward to the
     * snapshot methods above, so their rules are the same.
     */
    public static Transaction current() {
        return getCurrentSnapshot();
    }

    public static Transaction enter(Transaction currentSnapshot) {
        return enterTransparentSnapshot(currentSnapshot);
    }

    public static Transaction resetTransparentSnapshot(Transaction currentSnapshot) {
        return enterTransparentSnapshot(currentSnapshot);
    }

    public static void restore(Transaction currentSnapshot, Transaction restoredSnapshot, CollectionPredicate oldObserver) {
        restoreSnapshotState(currentSnapshot, restoredSnapshot, oldObserver);
    }

    public static void restoreSnapshot(Transaction currentSnapshot, Transaction restoredSnapshot, CollectionPredicate oldObserver) {
        restoreSnapshotState(currentSnapshot, restoredSnapshot, oldObserver);
    }

    /** The text of a notes widget on a page, the same value getMaterialNotesWidgetText reads. */
    public static String getValue(Context context, String id, String pageNo) {
        return getMaterialNotesWidgetText(context, id, pageNo);
    }

    public static String getPin(Context context) {
        // Returns "" when no PIN was stored.
        return getHideAppPin(context);
    }

    public static int getDesktopPageCount(Activity activity) {
        return getPageCountSetting(activity);
    }

    /** The applied theme is named by its package; null while the built-in theme is in use. */
    public static String getThemeKey(Context context) {
        return getStoredPackageName(context);
    }

    public static String getThemePackageName(Context context) {
        return getStoredPackageName(context);
    }

    public static int getLayoutMode(Context context) {
        // Defaults to 0 when no layout mode was saved.
        return PrefsHelper.getPrefs(context.getApplicationContext()).getInt("layout_mode", 0);
    }

    public static String getAccentColor(Context context) {
        // Defaults to "#0078D7", the same string getActionCenterButtonColor treats as unset.
        return PrefsHelper.getPrefs(context.getApplicationContext()).getString("accent_color", "#0078D7");
    }

    /**
     * Called after a desktop page is deleted: the page's laid-out flags go, so the page that takes
     * its number is laid out afresh.
     */
    public static void clearPageData(Context context, String pageNo) {
        // Example: pageNo "4" removes "isPortFirstTime4" and "isLandFirstTime4", the keys the two
        // first-time setters write for that page.
        PrefsHelper.getPrefs(context.getApplicationContext()).edit()
                .remove("isPortFirstTimeappend_desktop_no".replace("append_desktop_no", pageNo))
                .remove("isLandFirstTimeappend_desktop_no".replace("append_desktop_no", pageNo))
                .apply();
    }

    /** Drops what the deleted page's widgets stored, and its column counts. */
    public static void clearPageSettings(Context context, String pageNo) {
        // Both size suffixes are removed whatever the current screen is, since
        // setDesktopLaidOutColumns may have written either one.
        PrefsHelper.getPrefs(context.getApplicationContext()).edit()
                .remove("notes_widget_append_page_no".replace("append_page_no", pageNo))
                .remove("desktopLaidOutColumns_" + pageNo + "_narrow")
                .remove("desktopLaidOutColumns_" + pageNo + "_wide")
                .apply();
    }

    public static void saveDiscount(Context context, int discount) {
        // A null context writes nothing; the keys and the midnight value match
        // setSpinWheelDiscount exactly.
        if (context == null) return;
        // Stored with the local midnight of the day it was won, as setSpinWheelDiscount does.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        PrefsHelper.getPrefs(context.getApplicationContext()).edit()
                .putInt("spin_wheel_discount", discount)
                .putLong("spin_wheel_discount_date", cal.getTimeInMillis())
                .apply();
    }

    public static boolean showAds(Context context) {
        return shouldShowAds(context);
    }

    public static boolean isAdFree(Activity activity) {
        return isAdRemoved(activity);
    }

    /** Paid themes stay locked unless this is turned off; it is on by default. */
    public static boolean isLockEnabled(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("isLockEnabled", true);
    }

    /** Unlocked by the daily check-in, or by watching the reward ads for it. */
    public static boolean isThemeUnlocked(Context context, String themeId) {
        // The check-in unlock is checked first. For a reward unlock only the presence of the key
        // matters, not the stored value, and a null id skips that lookup.
        if (isCheckinThemeUnlocked(context, themeId)) {
            return true;
        }
        return themeId != null && PrefsHelper.getPrefs(context.getApplicationContext()).contains("reward_unlocked_id_".concat(themeId));
    }

    /** Whether a locked item opens the unlock screen rather than the share-to-unlock offer. */
    public static boolean useUnlockScreen(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("use_unlock_screen", true);
    }

    public static boolean isBlurEnabled(Context context) {
        return isLiveBlurEnabled(context) || isStaticBlurEnabled(context);
    }

    public static boolean prefersLiveBlur(Context context) {
        return isLiveBlurEnabled(context);
    }

    public static boolean prefersSystemBlur(Context context) {
        // Below API 31 the result is false whatever is stored; from 31 on it follows
        // "systemBlurEnabled", default false.
        return Build.VERSION.SDK_INT >= 31
                && PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("systemBlurEnabled", false);
    }

    public static boolean prefersGlassBlur(Context context) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean("glassBlurEnabled", false);
    }

    /** True while a video, parallax, 3D or motion wallpaper is shown in place of a still one. */
    public static boolean hasAnimatedWallpaper(Context context) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context.getApplicationContext());
        return prefs.getBoolean("is_video_active", false) || prefs.getBoolean("is_parallax_active", false)
                || prefs.getBoolean("is_3d_active", false) || prefs.getBoolean("isMotionEffectEnabled", false);
    }

    /** Reading the system wallpaper needs the storage (or, from API 33, images) permission. */
    public static boolean hasWallpaperAccess(Context context) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Window blur needs API 31 and a device that has cross-window blur turned on. */
    public static boolean supportsWindowBlur(Activity activity) {
        // The API check short-circuits, so isCrossWindowBlurEnabled, which exists only from API
        // 31, is never called on older devices.
        return Build.VERSION.SDK_INT >= 31 && activity.getWindowManager().isCrossWindowBlurEnabled();
    }
}

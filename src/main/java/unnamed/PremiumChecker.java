package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether a store item (a theme, wallpaper, font or ringtone) may be used. Pro covers every item;
 * otherwise a paid item counts as unlocked only once it is recorded as unlocked for its type. The
 * store records what was applied or picked, per type.
 */
public final class PremiumChecker {
    private PremiumChecker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("premium_items", Context.MODE_PRIVATE);
    }

    /** Pro, by a pass; the store answers that nothing was bought. */
    public static boolean isPremium(Context context) {
        return PassUtils.isPro(context);
    }

    public static boolean isUnlocked(Context context, String type, String id) {
        if (isPremium(context)) {
            return true;
        }
        if (id == null) {
            return false;
        }
        if ("Theme".equals(type) && AppPrefs.isThemeUnlocked(context, id)) {
            return true;
        }
        return prefs(context).getBoolean("unlocked_" + type + "_" + id, false);
    }

    public static boolean isItemUnlocked(Context context, String type, String id) {
        return isUnlocked(context, type, id);
    }

    /** A paid item that is not unlocked must be unlocked before it is applied. */
    public static boolean needsPurchase(Context context, String type, boolean isPaid, String id) {
        return isPaid && !isUnlocked(context, type, id);
    }

    /**
     * True when a download has to go through the unlock first: the item is paid and not yet
     * unlocked. A free or unlocked item is downloaded directly.
     */
    public static boolean canDownload(Context context, String type, boolean isPaid, String id) {
        return needsPurchase(context, type, isPaid, id);
    }

    public static void markApplied(Context context, String type, String id) {
        prefs(context).edit().putString("applied_" + type, id).apply();
    }

    public static void recordSelection(Context context, String type, String id) {
        prefs(context).edit().putString("selected_" + type, id).apply();
    }

    public static void logItem(Context context, String type, String id) {
        Analytics2.logEvent("store_item_" + type, id);
    }

    /**
     * The composable of a store item's tile: it takes part in the composition as a restartable
     * group; its callbacks run when the tile is clicked or long-pressed.
     */
    public static void render(SettingsStore2 item, ItemStyle style, boolean selected, ItemOverride override,
            boolean compact, ValueSupplier2 onClick, ValueSupplier2 onLongClick, Object badge,
            ServiceBundle colors, ComposeScope composer, int changed) {
        composer.startRestartGroup(-1470291370);
        composer.endRestartGroup();
    }
}

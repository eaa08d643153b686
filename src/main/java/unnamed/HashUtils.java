package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;

/**
 * Small shared helpers: clamped integer preferences, a launcher setting, blank-string and
 * icon-less item tests, a shape drawable, the leaderboard period's log name and a message join.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The stored int, kept within min..max; def when it is missing. */
    public static int getClampedInt(SharedPreferences prefs, String key, int min, int max, int def) {
        return Math.max(min, Math.min(max, prefs.getInt(key, def)));
    }

    public static int getIntInRange(SharedPreferences prefs, String key, int min, int max, int def) {
        return getClampedInt(prefs, key, min, max, def);
    }

    /** A launcher setting from the launcher's preferences. */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return PrefsHelper.getPrefs(context.getApplicationContext()).getBoolean(key, def);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Widgets, ads and the music widget draw themselves and load no icon. */
    public static boolean isIconlessType(int itemType) {
        return itemType == HomeItem.TYPE_WIDGET || itemType == HomeItem.TYPE_AD
                || itemType == HomeItem.TYPE_MUSIC_WIDGET;
    }

    /** A GradientDrawable of the given shape (GradientDrawable.OVAL, RECTANGLE, ...). */
    public static GradientDrawable createShape(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /** The leaderboard period's name for the log: 1 "all", 2 "week", 3 "day", 4 "event". */
    public static String hash(int period) {
        return ScoreQuery.periodName(period);
    }

    /** prefix + value, built in builder. */
    public static String concat(int value, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }
}

package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * The app's main preference store, "<package>_preferences" (the file that backups save and
 * restore), with small string and number helpers that many classes share.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return get(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return get(context);
    }

    public static SharedPreferences prefs(Context context) {
        return get(context);
    }

    public static SharedPreferences forContext(Context context) {
        return get(context);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Shows the string resource as a toast on context for the given Toast length. */
    public static void showMessage(Context activity, int resId, Context context, int duration) {
        Toast.makeText(context, activity.getString(resId), duration).show();
    }

    public static void showToast(Context activity, int resId, Context context, int duration) {
        showMessage(activity, resId, context, duration);
    }

    /** Appends value, separator, last and end to sb and returns the whole text. */
    public static String appendLast(StringBuilder sb, Object value, String separator, Object last, String end) {
        sb.append(value);
        sb.append(separator);
        sb.append(last);
        sb.append(end);
        return sb.toString();
    }

    /** One step of a generated hashCode: (seed + value) * multiplier + next. */
    public static int combineHash(int value, int seed, int multiplier, int next) {
        return (seed + value) * multiplier + next;
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder concatBuilder(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** The end of cell index spanning count cells of size cell from origin: (index + count) * cell + origin. */
    public static int scaledOffset(int index, int count, int cell, int origin) {
        return (index + count) * cell + origin;
    }
}

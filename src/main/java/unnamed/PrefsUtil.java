package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/**
 * Small preference and number helpers. The int readers take the key's default, then the largest
 * and smallest value allowed, and clamp what is stored into that range.
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    /** The stored int, or def when none is stored, clamped to min..max. */
    public static int getClampedInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return Math.max(min, Math.min(max, prefs.getInt(key, def)));
    }

    public static int getIntInRange(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int getIntClamped(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int getInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int intPref(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int readInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int readIntPref(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int readClampedInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int readBoundedInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /* The app's default preferences. */

    public static SharedPreferences getPrefs(Context context) {
        return PrefsHelper.get(context);
    }

    /** Whether a home item's state (HomeItem.computeState) is the shown one, 1, rather than 0. */
    public static boolean isEnabled(int state) {
        return state != 0;
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return PrefsHelper.get(context).getBoolean(key, def);
    }

    public static boolean getFlag(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    public static boolean readBoolean(Context context, String key, boolean def) {
        return getBoolean(context, key, def);
    }

    /** The keys of a keyboard row: its letters, these extra keys and the special keys' width. */
    public static int rowLength(String keys, int rowLength, int specialWidth) {
        return rowLength + keys.codePointCount(0, keys.length()) + specialWidth;
    }

    /** The text without its last count characters (empty if it is shorter). */
    public static String dropChars(String text, int count, int unused) {
        return text.substring(0, Math.max(0, text.length() - count));
    }

    /** The value scaled and rounded, but never below min. */
    public static int scaleDimension(int value, float scale, int min) {
        return Math.max(min, Math.round(value * scale));
    }

    public static int scaledValue(float value, float scale, int min) {
        return Math.max(min, Math.round(value * scale));
    }

    public static int scaledSpacing(float value, float scale, int min) {
        return Math.max(min, Math.round(value * scale));
    }

    /** Whether a home item of this type is a folder (plain, hidden apps or locked apps). */
    public static boolean isFolder(int type) {
        return type == HomeItem.TYPE_FOLDER || type == HomeItem.TYPE_HIDDEN_FOLDER || type == HomeItem.TYPE_LOCKED_FOLDER;
    }

    /** Whether a home item of this type is an app widget. */
    public static boolean isWidget(int type) {
        return type == HomeItem.TYPE_WIDGET;
    }

    /** Whether a home item of this widget type can be resized: any widget, type 0 being none. */
    public static boolean isResizable(int widgetType) {
        return widgetType != 0;
    }

    /** Whether a home item of this category is laid out by its size rather than kept in order. */
    public static boolean isLayoutCategory(int category) {
        return category != 0;
    }

    public static int scaleAtLeast(int value, float scale, int min) {
        return scaleDimension(value, scale, min);
    }

    public static int scale(int value, float scale, int min) {
        return scaleDimension(value, scale, min);
    }

    /* Labelled rows built in a chain: each call adds one row and returns the next row's label. */

    public static String addRow(LinearLayout parent, String label, String value, Context context, int nextLabelRes) {
        ViewFactory2.addRow(parent, label).setText(value);
        return context.getString(nextLabelRes);
    }

    public static String joinLabeled(LinearLayout parent, String label, String value, Context context, int nextLabelRes) {
        return addRow(parent, label, value, context, nextLabelRes);
    }

    /* Texts built into a given builder. */

    public static String appendNumber(int number, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(number).toString();
    }

    public static String concat(int number, String prefix, StringBuilder builder) {
        return appendNumber(number, prefix, builder);
    }

    /** The builder's text, then the separator, then the number: "key" + "-s" + 2 gives "key-s2". */
    public static String buildKey(int number, String separator, StringBuilder builder) {
        return builder.append(separator).append(number).toString();
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder startBuilder(String a, float b, String c, float d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /* Hash codes built field by field: (hash + the field's hash) times the multiplier. */

    public static int combine(int hash, int value, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int combine(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int combineHash(int hash, int value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    public static int combineHash(int hash, float value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    public static int mixHash(int hash, float value, int multiplier) {
        return combine(hash, value, multiplier);
    }

    /* Shapes */

    /** A drawable of the GradientDrawable shape (0 rectangle, 1 oval ...), colours left to the caller. */
    public static GradientDrawable createShape(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    public static GradientDrawable newDrawable(int shape) {
        return createShape(shape);
    }

    public static GradientDrawable newGradientDrawable(int shape) {
        return createShape(shape);
    }
}

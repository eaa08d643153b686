package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Small helpers many screens share: numbered file and preference names ("p3", "on0", "d19000"),
 * string joins, a temp sibling of a file, hash mixing for hashCode, a saved string preference,
 * the menu backdrop tint, and the exceptions that always-failing handlers throw.
 */
public final class FileNames {

    private FileNames() {
    }

    // ---- numbered names ------------------------------------------------------------------

    /** prefix + number, e.g. ("p", 3) gives "p3". */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    public static String concat(long number, String prefix) {
        return prefix + number;
    }

    public static String indexed(int number, String prefix) { return concat(number, prefix); }
    public static String indexedKey(int number, String prefix) { return concat(number, prefix); }
    public static String name(int number, String prefix) { return concat(number, prefix); }
    public static String nameFor(int number, String prefix) { return concat(number, prefix); }
    public static String numbered(int number, String prefix) { return concat(number, prefix); }
    public static String prefKey(int number, String prefix) { return concat(number, prefix); }
    public static String formatCount(int number, String prefix) { return concat(number, prefix); }
    public static String formatName(int number, String prefix) { return concat(number, prefix); }
    public static String join(int number, String prefix) { return concat(number, prefix); }
    public static String joinNumber(int number, String prefix) { return concat(number, prefix); }
    public static String cacheKey(int number, String prefix) { return concat(number, prefix); }
    public static String s(long number, String prefix) { return concat(number, prefix); }

    /** first + a + second + b, e.g. "Unpaired surrogate at index 3 of 7". */
    public static String concat(int a, int b, String first, String second) {
        return first + a + second + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** A path joined to a name, both as given. */
    public static String combine(String base, String name) {
        return base + name;
    }

    // ---- builders ------------------------------------------------------------------------

    public static StringBuilder appendAll(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    public static StringBuilder appendPairs(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return appendAll(builder, a, b, c, d);
    }

    /** The file's path with suffix appended: the name of a temporary sibling. */
    public static String withSuffix(File file, StringBuilder builder, String suffix) {
        return builder.append(file.getPath()).append(suffix).toString();
    }

    public static String concat(File file, StringBuilder builder, String suffix) { return withSuffix(file, builder, suffix); }
    public static String tempName(File file, StringBuilder builder, String suffix) { return withSuffix(file, builder, suffix); }
    public static String tempPath(File file, StringBuilder builder, String suffix) { return withSuffix(file, builder, suffix); }

    // ---- hashCode mixing -----------------------------------------------------------------

    /** (hash + value's hash) * multiplier; a null value counts 0. */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineHash(String value, int hash, int multiplier) {
        return combine(value, hash, multiplier);
    }

    /** (hash + Boolean.hashCode(value)) * multiplier. */
    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    // ---- arithmetic ----------------------------------------------------------------------

    /** base - a * b * c: a point lifted by a fraction of a size. */
    public static float scaledOffset(float a, float b, float c, float base) {
        return base - a * b * c;
    }

    // ---- preferences and views -----------------------------------------------------------

    public static void saveString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        saveString(prefs, key, value);
    }

    /** Pads view and gives it a new background for the caller to colour and round. */
    public static GradientDrawable createPaddedBackground(TextView view, int left, int top, int right, int bottom) {
        return GridMath.paddedBackground(view, left, top, right, bottom);
    }

    /** A horizontal LinearLayout with the given gravity. */
    public static LinearLayout row(Context context, int gravity) {
        return GridMath.createRow(context, gravity);
    }

    /** The panel colour of the light (mode 1) or dark (mode 2) theme. */
    public static int themeColor(int mode) {
        return mode == 2 ? 0xFF202124 : 0xFFF3F3F3;
    }

    private static boolean isDark(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The tint laid over a blurred menu backdrop: translucent panel colour of the theme. */
    public static int forActivity(Activity activity) {
        return (themeColor(isDark(activity) ? 2 : 1) & 0x00FFFFFF) | 0xB3000000;
    }

    public static int getBackgroundColor(Activity activity) {
        return forActivity(activity);
    }

    // ---- field descriptors, chained at class load (see ProtoRegistry.register) ----------------

    /** A field descriptor: the field's type with its protobuf tag property. */
    public static Object describe(Class type, Object tag) {
        return new java.util.AbstractMap.SimpleImmutableEntry<Class, Object>(type, tag);
    }

    public static Object annotate(Class type, Object tag) {
        return describe(type, tag);
    }

    public static Object w(Class type, Object tag) {
        return describe(type, tag);
    }

    public static Object bind(Class type, Object tag) { return describe(type, tag); }
    public static Object bindField(Class type, Object tag) { return describe(type, tag); }
    public static Object createMapping(Class type, Object tag) { return describe(type, tag); }
    public static Object register(Class type, Object tag) { return describe(type, tag); }
    public static Object wrap(Class type, Object tag) { return describe(type, tag); }

    // ---- failures ------------------------------------------------------------------------

    /**
     * What an always-failing handler throws for value: the value itself when it is unchecked, a
     * wrapper around any other throwable, else an IllegalStateException naming it.
     */
    public static RuntimeException asException(Object value) {
        if (value instanceof RuntimeException) return (RuntimeException) value;
        if (value instanceof Throwable) return new RuntimeException((Throwable) value);
        return new IllegalStateException(String.valueOf(value));
    }

    public static RuntimeException asError(Object value) { return asException(value); }
    public static RuntimeException buildException(Object value) { return asException(value); }
    public static RuntimeException createException(Object value) { return asException(value); }
    public static RuntimeException p(Object value) { return asException(value); }
    public static RuntimeException propagate(Object value) { return asException(value); }
    public static RuntimeException toThrowable(Object value) { return asException(value); }
    public static RuntimeException unexpected(Object value) { return asException(value); }

    public static RuntimeException unsupported(Object value) {
        if (value instanceof RuntimeException) return (RuntimeException) value;
        return new UnsupportedOperationException(String.valueOf(value));
    }

    public static RuntimeException unsupportedEncoding(Object value) { return unsupported(value); }
    public static RuntimeException unsupportedValue(Object value) { return unsupported(value); }
}

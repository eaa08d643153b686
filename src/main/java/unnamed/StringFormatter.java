package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import java.util.Locale;

/** String building helpers shared by many screens. */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * The word games' language for a language code: its keyboard rows, which hold every letter
     * its word list uses. A language without a word list of its own gets English.
     */
    public static FindState forLanguage(String code) {
        switch (code == null ? "" : code) {
            case "ar":
                return new FindState("ar", new Locale("ar"), new String[]{"ضصثقفغعهخحج", "شسيبلاتنمكط", "ذئءؤرىةوزظد", "أآإ"}, "", true);
            case "bn":
                return new FindState("bn", new Locale("bn"), new String[]{"অআইঈউঊএঐওঔ", "কখগঘঙচছজঝঞ", "টঠডঢণতথদধন",
                        "পফবভমযরলশষ", "সহড়ঢ়য়ৎ", "ািীুূৃেৈোৌংঃঁ়্"}, "", false);
            case "de":
                return new FindState("de", Locale.GERMAN, new String[]{"QWERTZUIOPÜ", "ASDFGHJKLÖÄ", "YXCVBNM"}, "", false);
            case "es":
                return new FindState("es", new Locale("es"), new String[]{"QWERTYUIOP", "ASDFGHJKLÑ", "ZXCVBNM"}, "", false);
            case "fr":
                return new FindState("fr", Locale.FRENCH, new String[]{"AZERTYUIOP", "QSDFGHJKLM", "WXCVBN"}, "", false);
            case "hi":
                return new FindState("hi", new Locale("hi"), new String[]{"अआइईउऊएऐओऔ", "कखगघङचछजझञ", "टठडढणतथदधन",
                        "पफबभमयरलवश", "षसह", "ािीुूृेैोौंँः़्"}, "", false);
            case "it":
                return new FindState("it", Locale.ITALIAN, new String[]{"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"}, "", false);
            case "nl":
                return new FindState("nl", new Locale("nl"), new String[]{"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"}, "", false);
            case "ru":
                return new FindState("ru", new Locale("ru"), new String[]{"ЙЦУКЕНГШЩЗХЪ", "ФЫВАПРОЛДЖЭ", "ЯЧСМИТЬБЮ"}, "", false);
            case "tr":
                return new FindState("tr", new Locale("tr"), new String[]{"ERTYUIOPĞÜ", "ASDFGHJKLŞİ", "ZCVBNMÖÇ"}, "", false);
            default:
                return new FindState("en", Locale.ENGLISH, new String[]{"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"}, "", false);
        }
    }

    /** Adds a row of label and value, and gives the label of the next row. */
    public static CharSequence addRow(LinearLayout parent, CharSequence label, String value, Context context, int nextLabelRes) {
        ViewFactory2.addRow(parent, label).setText(value);
        return context.getText(nextLabelRes);
    }

    public static CharSequence formatLine(LinearLayout parent, CharSequence label, String value, Context context, int nextLabelRes) {
        return addRow(parent, label, value, context, nextLabelRes);
    }

    public static void putBool(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        putBool(prefs, key, value);
    }

    /** A builder that starts with {@code a} then {@code b}, to append more to. */
    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    /** The same as builderOf, under the names other callers use. */
    public static StringBuilder appendText(String a, String b) {
        return builderOf(a, b);
    }

    public static StringBuilder newBuilder(String a, String b) {
        return builderOf(a, b);
    }

    public static StringBuilder appendPair(String a, String b) {
        return builderOf(a, b);
    }

    public static StringBuilder withSeparator(String a, String b) {
        return builderOf(a, b);
    }

    /** The same as builderOf. */
    public static StringBuilder join(String a, String b) {
        return builderOf(a, b);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix, first, middle, second and suffix joined, as a data class's toString writes two ints. */
    /** A builder holding prefix, value and suffix, for more to be appended. */
    public static StringBuilder concat(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String joinInts(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** prefix, first, middle, second and suffix in a builder, for a key that goes on. */
    public static StringBuilder buildKey(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(joinInts(first, second, prefix, middle, suffix));
    }

    /** prefix, first, middle, second and suffix joined. */
    public static String format(int first, int second, String prefix, String middle, String suffix) {
        return joinInts(first, second, prefix, middle, suffix);
    }

    /** prefix, first, middle and second written on into sb. */
    public static String format(int first, int second, String prefix, String middle, StringBuilder sb) {
        return sb.append(prefix).append(first).append(middle).append(second).toString();
    }

    /** a, b, c and d written on into sb, which then gives the whole text. */
    public static String format(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    /** a, b and c joined. */
    public static String format(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix, value and suffix joined. */
    public static String format(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix, value and suffix in a builder, for more to be appended. */
    public static StringBuilder format(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Logs the failure under tag: the message, then the exception. */
    public static void log(Throwable error, String message, String tag) {
        android.util.Log.e(tag, message + error);
    }

    /** (scale - x * k) * factor, as a colour model's degree of adaptation is worked out. */
    public static float scaleClamp(float x, float k, float scale, float factor) {
        return (scale - x * k) * factor;
    }

    /** Logs the failure under tag: the message started in prefix, then the exception. */
    public static void logError(Throwable error, StringBuilder prefix, String tag) {
        android.util.Log.e(tag, prefix.append(error).toString());
    }

    public static void logFailure(Throwable error, StringBuilder prefix, String tag) {
        logError(error, prefix, tag);
    }

    /** Shows the string resource as a toast; length 1 is long, 0 short. anchor is not used. */
    public static void showMessage(android.content.Context context, int resId, Object anchor, int length) {
        android.widget.Toast.makeText(context, resId, length).show();
    }

    public static void showError(android.content.Context context, int resId, Object anchor, int length) {
        showMessage(context, resId, anchor, length);
    }

    public static void showToast(android.content.Context context, int resId, Object anchor, int length) {
        showMessage(context, resId, anchor, length);
    }

    /**
     * Puts the view into a finished animation's final state: 0 removed from its parent, 1 visible,
     * 2 gone, 3 invisible.
     */
    public static void apply(android.view.View view, int state) {
        switch (state) {
            case 0:
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 1:
                view.setVisibility(android.view.View.VISIBLE);
                break;
            case 2:
                view.setVisibility(android.view.View.GONE);
                break;
            case 3:
                view.setVisibility(android.view.View.INVISIBLE);
                break;
        }
    }
}

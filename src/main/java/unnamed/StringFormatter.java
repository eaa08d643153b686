package unnamed;

/** String building helpers shared by many screens. */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** A builder that starts with {@code a} then {@code b}, to append more to. */
    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    /** The same as builderOf. */
    public static StringBuilder join(String a, String b) {
        return builderOf(a, b);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix, first, middle, second and suffix joined, as a data class's toString writes two ints. */
    public static String joinInts(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** a, b and c joined. */
    public static String format(String a, String b, String c) {
        return a + b + c;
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

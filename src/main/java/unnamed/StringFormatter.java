package unnamed;

/** String building helpers shared by many screens. */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** A builder that starts with {@code a} then {@code b}, to append more to. */
    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** prefix, first, middle, second and suffix joined, as a data class's toString writes two ints. */
    public static String joinInts(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}

package unnamed;

/** Small numeric and text helpers. */
public final class NumberTextHelpers {
    private NumberTextHelpers() {
    }

    /** d less the product of a, b and c: with (1 - t) three times and 1, a cubic ease-out of t. */
    public static float h(float a, float b, float c, float d) {
        return d - a * b * c;
    }

    /** The text followed by the number. */
    public static String q(int value, String text) {
        return text + value;
    }
}

package unnamed;

/** Sizes of strings to build, for a builder's capacity. */
public final class StringSizes {
    private StringSizes() {
    }

    /** The number of characters of value in decimal, plus extra. */
    public static int digitsPlus(int value, int extra) {
        return String.valueOf(value).length() + extra;
    }
}

package unnamed;

/**
 * Joins log text with numbers.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * Returns first + a + middle + b + last in a builder, so callers can append more.
     */
    public static StringBuilder format(int a, int b, String first, String middle, String last) {
        return new StringBuilder(first).append(a).append(middle).append(b).append(last);
    }
}

package unnamed;

/** Comparisons of packed values. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean isSame(long a, long b) {
        return a == b;
    }
}

package unnamed;

/** Sums of string lengths, for sizing string builders. */
public final class CapacityUtil {
    private CapacityUtil() {
    }

    public static int sum(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }
}

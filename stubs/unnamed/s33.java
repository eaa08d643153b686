package unnamed;

/**
 * Stand-in for a renamed Kotlin helper class, called by its short name: e compares two values,
 * equal when both are null or the first equals the second.
 */
public final class s33 {
    private s33() {
    }

    public static boolean e(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

package unnamed;

/**
 * Stand-in for a renamed library comparison function (called as tv5.b.k(a, b)): compares two
 * values in their natural order, nulls first, and returns the result as an Integer.
 */
public final class tv5 {

    public static final tv5 b = new tv5();

    private tv5() {
    }

    public Object k(Object first, Object second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable) first).compareTo(second);
    }
}

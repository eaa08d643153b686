package unnamed;

import java.util.List;

/**
 * Stand-in for a renamed library helper class (Kotlin collection and string helpers) whose short
 * member names no served version has: A picks an element from a list's end, D turns a 1-based
 * method number into its 0-based index, p joins strings into a builder.
 */
public final class mx0 {

    private mx0() {
    }

    /** The element {@code fromEnd} places from the end: 1 gives the last. */
    public static Object A(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    public static int D(int method) {
        return method - 1;
    }

    public static String p(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}

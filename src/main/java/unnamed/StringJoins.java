package unnamed;

/** String joins of the decompiled libraries. */
public final class StringJoins {
    private StringJoins() {
    }

    /** prefix, first, middle, second into builder; its text. */
    public static String h(int first, int second, String prefix, String middle, StringBuilder builder) {
        return builder.append(prefix).append(first).append(middle).append(second).toString();
    }

    /** The three parts joined. */
    public static String k(String first, String second, String third) {
        return first + second + third;
    }
}

package unnamed;

/** Writes a number followed by its unit into a builder. */
public final class NumberText {
    private NumberText() {
    }

    /** Appends number, then suffix, to builder and returns the builder's text. */
    public static String join(long number, String suffix, StringBuilder builder) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
}

package unnamed;

/** Starts string builders. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder that starts with the three texts in order. */
    public static StringBuilder of(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}

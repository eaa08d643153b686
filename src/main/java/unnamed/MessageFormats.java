package unnamed;

/** Builds messages about a pair of numbers. */
public final class MessageFormats {
    private MessageFormats() {
    }

    /** prefix, first, separator, second and suffix, in a builder that more can be appended to. */
    public static StringBuilder pair(int first, int second, String prefix, String separator, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }
}

package unnamed;

/** Builds strings into a given builder. */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** prefix followed by number, such as "mp4a.40." and 2 giving "mp4a.40.2". */
    public static String appendNumber(int number, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(number).toString();
    }
}

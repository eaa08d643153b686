package unnamed;

/** How long a text takes to read. */
public final class TextTiming {
    private TextTiming() {
    }

    /** A base time plus a time per character, scaled by factor, in milliseconds; 0 for no text. */
    public static long estimateDuration(CharSequence text, long baseMillis, long perCharMillis, float factor) {
        if (text == null || text.length() == 0) {
            return 0L;
        }
        return (long) ((baseMillis + perCharMillis * (long) text.length()) * factor);
    }
}

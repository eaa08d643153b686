package unnamed;

/**
 * A range of text packed in a long, start in the high 32 bits and end in the low ones;
 * CANCELLED is the status of a cancelled request.
 */
public final class TimeUtils {
    public static final int CANCELLED = 3;

    public final long packedValue;

    public TimeUtils(long packedValue) {
        this.packedValue = packedValue;
    }

    public static int selectionStart(long packed) {
        return (int) (packed >> 32);
    }

    public static int selectionEnd(long packed) {
        return (int) packed;
    }

    /** A packed range holds a value unless it is the unspecified marker (all bits set). */
    public static boolean isValid(long packed) {
        return packed != -1L;
    }
}

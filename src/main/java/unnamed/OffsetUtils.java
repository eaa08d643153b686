package unnamed;

/** Offsets packed in a long: x in the high 32 bits and y in the low, as floats. */
public final class OffsetUtils {
    /** The unspecified offset: both halves NaN. */
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;

    private OffsetUtils() {
    }

    public static boolean isUnspecified(long offset) {
        return offset == UNSPECIFIED;
    }

    public static boolean isSame(long first, long second) {
        return first == second;
    }

    public static String format(long offset) {
        if (isUnspecified(offset)) {
            return "Offset.Unspecified";
        }
        float x = Float.intBitsToFloat((int) (offset >> 32));
        float y = Float.intBitsToFloat((int) offset);
        return "Offset(" + oneDecimal(x) + ", " + oneDecimal(y) + ')';
    }

    private static String oneDecimal(float value) {
        return String.valueOf(Math.round(value * 10.0) / 10.0);
    }
}

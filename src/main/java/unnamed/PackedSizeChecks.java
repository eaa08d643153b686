package unnamed;

/**
 * Packed sizes (width's float bits high, height's low): c is true when either side is zero or
 * less.
 */
public final class PackedSizeChecks {
    private PackedSizeChecks() {
    }

    public static boolean c(long size) {
        return Float.intBitsToFloat((int) (size >> 32)) <= 0.0f
                || Float.intBitsToFloat((int) (size & 0xffffffffL)) <= 0.0f;
    }
}

package unnamed;

/** Offset helpers: e rounds a position of two float bit patterns to whole pixels, packed as ints. */
public final class OffsetRounding {
    private OffsetRounding() {
    }

    public static long e(long offset) {
        int x = Math.round(Float.intBitsToFloat((int) (offset >> 32)));
        int y = Math.round(Float.intBitsToFloat((int) offset));
        return (long) x << 32 | y & 0xffffffffL;
    }
}

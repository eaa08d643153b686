package unnamed;

/** Conversions between packed pairs. */
public final class ValueConversions {
    private ValueConversions() {
    }

    /** A pair of ints packed in a long (x high, y low) as the same pair of floats. */
    public static long toPacked(long intPair) {
        float x = (int) (intPair >> 32);
        float y = (int) intPair;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }
}

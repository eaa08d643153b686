package unnamed;

/**
 * Text sizes packed in a long: the unit in bits 32 to 39 (0 unspecified, 1 sp, 2 em) and the
 * value as a float in the low 32 bits.
 */
public final class TextUnits {
    /** No unit and a NaN value. */
    public static final long UNSPECIFIED = 0x7FC00000L;

    private TextUnits() {
    }

    /** The unit kinds, by the number held in bits 32 to 39. */
    public static final UnitType[] UNIT_TYPES = UnitType.values();

    public static boolean equal(long first, long second) {
        return first == second;
    }

    /** A size in sp. */
    public static long of(float sp) {
        return 0x100000000L | Float.floatToRawIntBits(sp) & 0xffffffffL;
    }

    public static String format(long unit) {
        float value = Float.intBitsToFloat((int) unit);
        switch (UNIT_TYPES[(int) (unit >>> 32 & 0xff)]) {
            case SP:
                return value + ".sp";
            case EM:
                return value + ".em";
            default:
                return "Unspecified";
        }
    }
}

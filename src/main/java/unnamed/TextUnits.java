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

    public static boolean equal(long first, long second) {
        return first == second;
    }
}

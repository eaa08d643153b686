package unnamed;

/** Checks of number bases. */
public final class RadixUtil {
    private RadixUtil() {
    }

    /** The radix, which must be within 2 to 36. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}

package unnamed;

/** Checks for number parsing. */
public final class CharJVMKt {

    private CharJVMKt() {
    }

    /** The radix, if it lies between 2 and 36. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}

package unnamed;

import java.math.BigInteger;

/**
 * Arithmetic in the field of integers modulo 2^255 - 19, with an element held in ten limbs of
 * alternately 26 and 25 bits (limb i weighs 2^ceil(25.5 i)); limbs may exceed their width.
 */
public final class CurveField {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final int[] SHIFTS = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};
    private static final int[] WIDTHS = {26, 25, 26, 25, 26, 25, 26, 25, 26, 25};

    private CurveField() {
    }

    private static BigInteger toBig(long[] limbs) {
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            value = value.add(BigInteger.valueOf(limbs[i]).shiftLeft(SHIFTS[i]));
        }
        return value.mod(P);
    }

    private static void fromBig(long[] out, BigInteger value) {
        BigInteger reduced = value.mod(P);
        for (int i = 0; i < 10; i++) {
            out[i] = reduced.shiftRight(SHIFTS[i]).longValue() & ((1L << WIDTHS[i]) - 1);
        }
    }

    /** out = a * b. out may be a or b. */
    public static void multiply(long[] out, long[] a, long[] b) {
        fromBig(out, toBig(a).multiply(toBig(b)));
    }

    /** out = a * a. */
    public static void square(long[] out, long[] a) {
        BigInteger value = toBig(a);
        fromBig(out, value.multiply(value));
    }

    /** The fully reduced element as 32 little-endian bytes. */
    public static byte[] toBytes(long[] a) {
        byte[] big = toBig(a).toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < Math.min(32, big.length); i++) {
            out[i] = big[big.length - 1 - i];
        }
        return out;
    }
}

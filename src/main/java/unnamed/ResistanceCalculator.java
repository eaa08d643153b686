package unnamed;

/**
 * The resistor colour code: {@code bands} holds the colour index of each band, digits first, then
 * the multiplier, then the tolerance. A 4-band code has two digits, a 5-band code three. The
 * multiplier index 0 to 9 means 10 to that power; 10 is gold (0.1) and 11 silver (0.01).
 */
public final class ResistanceCalculator {

    public final int[] bands;
    /** Set while the bands are being filled from a typed value, so that change is not typed back. */
    public boolean updating;

    public ResistanceCalculator(int bandCount) {
        // 1 kΩ, 5 %: brown, black, red, gold (and one more black digit for five bands).
        bands = bandCount == 4 ? new int[]{1, 0, 2, 10} : new int[]{1, 0, 0, 1, 10};
    }

    public static double multiplier(int index) {
        return index == 10 ? 0.1 : index == 11 ? 0.01 : Math.pow(10, index);
    }

    /** The resistance in ohms that the digit and multiplier bands give. */
    public static double computeValue(int[] bands) {
        int digits = bands.length == 4 ? 2 : 3;
        long value = 0;
        for (int i = 0; i < digits; i++) {
            value = value * 10 + bands[i];
        }
        return value * multiplier(bands[digits]);
    }

    /**
     * The digit bands and multiplier that come closest to the resistance, rounded to the code's
     * digits, or null when no multiplier from silver to white can show it.
     */
    public static int[] solveValues(double resistance, int bandCount) {
        int digits = bandCount == 4 ? 2 : 3;
        for (int power = -2; power <= 9; power++) {
            long mantissa = Math.round(resistance / Math.pow(10, power));
            if (mantissa < Math.pow(10, digits)) {
                if (mantissa == 0) {
                    return null;
                }
                int[] out = new int[digits + 1];
                for (int i = digits - 1; i >= 0; i--) {
                    out[i] = (int) (mantissa % 10);
                    mantissa /= 10;
                }
                out[digits] = power == -1 ? 10 : power == -2 ? 11 : power;
                return out;
            }
        }
        return null;
    }
}

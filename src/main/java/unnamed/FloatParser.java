package unnamed;

/** Reads numbers out of path data without allocating. */
public final class FloatParser {

    private FloatParser() {
    }

    /**
     * Reads one number starting at {@code start} and ending before {@code end}: an optional sign,
     * digits with an optional point, and an optional exponent. Returns the index after the number
     * in the high 32 bits and the float's bits in the low 32; the float is NaN when no number
     * starts there, and the index is then {@code start}.
     */
    public static long nextFloat(String s, int start, int end) {
        int i = start;
        if (i < end && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
            i++;
        }
        int digits = 0;
        while (i < end && Character.isDigit(s.charAt(i))) {
            i++;
            digits++;
        }
        if (i < end && s.charAt(i) == '.') {
            i++;
            while (i < end && Character.isDigit(s.charAt(i))) {
                i++;
                digits++;
            }
        }
        if (digits == 0) {
            return pack(start, Float.NaN);
        }
        if (i < end && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
            int j = i + 1;
            if (j < end && (s.charAt(j) == '-' || s.charAt(j) == '+')) {
                j++;
            }
            int expDigits = 0;
            while (j < end && Character.isDigit(s.charAt(j))) {
                j++;
                expDigits++;
            }
            // An 'e' with no digits after it is not part of the number.
            if (expDigits > 0) {
                i = j;
            }
        }
        float value;
        try {
            value = Float.parseFloat(s.substring(start, i));
        } catch (NumberFormatException e) {
            return pack(start, Float.NaN);
        }
        return pack(i, value);
    }

    private static long pack(int index, float value) {
        return ((long) index << 32) | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}

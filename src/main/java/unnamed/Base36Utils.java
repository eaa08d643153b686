/*
 * Two stateless base-36 helpers, plus a shared marker value that is built once when the class
 * loads.
 */
package unnamed;

public abstract class Base36Utils {
    public static final EmptyMarker emptyValue;

    static {
        // Reading the field makes sure EmptyMarker is initialised first.
        EmptyMarker companion = EmptyMarker.Companion;
        emptyValue = SentinelValue.fromString("");
    }

    public static int digitToChar(int digit) {
        // Digits 0..25 become 'a'..'z' (0 gives 97), 26..35 become '0'..'9' (26 gives 48), and 36
        // or more throws.
        if (digit < 26) {
            return digit + 97;
        }
        if (digit < 36) {
            return digit + 22;
        }
        throw new IllegalStateException(("unexpected digit: " + digit).toString());
    }

    // Bias adaptation with base 36, damping 700 and skew 38.
    public static int computeCode(int delta, int numPoints, boolean firstTime) {
        int scaled = firstTime ? delta / 700 : delta / 2;
        // Example: delta 1000, numPoints 2, not first time gives scaled 500 and adjusted 750. One
        // loop pass gives 21 and bias 36, so the result is 756/59 = 12 plus 36 = 48. A numPoints
        // of 0 throws ArithmeticException.
        int adjusted = (scaled / numPoints) + scaled;
        int bias = 0;
        while (adjusted > 455) {
            adjusted /= 35;
            bias += 36;
        }
        return ((adjusted * 36) / (adjusted + 38)) + bias;
    }
}

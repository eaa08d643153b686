package unnamed;

import java.util.Locale;

/** Short number labels for chart axes: at most four significant digits, no trailing zeros. */
public final class Numbers {
    private Numbers() {
    }

    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        String text = String.format(Locale.getDefault(), "%.4g", value);
        // %g keeps trailing zeros and may use an exponent; plain decimals are tidied up.
        if (!text.contains("e") && !text.contains("E") && (text.contains(".") || text.contains(","))) {
            text = text.replaceAll("0+$", "");
            text = text.replaceAll("[.,]$", "");
        }
        return text;
    }
}

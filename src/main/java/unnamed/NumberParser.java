package unnamed;

import android.widget.EditText;

import java.util.Locale;

/**
 * Reads numbers typed into the calculators' fields and writes results with SI prefixes
 * ("4.7 kΩ", "12 mA").
 */
public final class NumberParser {

    public static final String[] PREFIXES = {"p", "n", "µ", "m", "", "k", "M", "G", "T"};

    private NumberParser() {
    }

    public static boolean isBlank(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    public static boolean isEmpty(EditText field) {
        return isBlank(field);
    }

    /** The field's number (a comma may stand for the decimal point); NaN if it holds none. */
    public static double parseValue(EditText field) {
        return DialogHelper.parseAmount(field.getText().toString());
    }

    public static double parse(EditText field) {
        return parseValue(field);
    }

    /** The value with up to the given significant digits, without trailing zeros. */
    public static String formatDigits(double value, int digits) {
        if (value == 0 || Double.isNaN(value) || Double.isInfinite(value)) return value == 0 ? "0" : String.valueOf(value);
        int magnitude = (int) Math.floor(Math.log10(Math.abs(value)));
        int decimals = Math.max(0, digits - 1 - magnitude);
        String text = String.format(Locale.getDefault(), "%." + decimals + "f", value);
        if (text.indexOf('.') >= 0 || text.indexOf(',') >= 0) {
            text = text.replaceAll("0+$", "");
            if (text.endsWith(".") || text.endsWith(",")) text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** The value with the SI prefix that leaves 1 to 999 before it, and the unit: 4700 Ω → "4.7 kΩ". */
    public static String format(double value, String unit) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "–";
        if (value == 0) return "0 " + unit;
        int group = (int) Math.floor(Math.log10(Math.abs(value)) / 3);
        group = Math.max(-4, Math.min(4, group));
        double scaled = value / Math.pow(1000, group);
        return formatDigits(scaled, 4) + " " + PREFIXES[group + 4] + unit;
    }

    public static String format(double value, int digits) {
        return formatDigits(value, digits);
    }

    public static String formatWithUnit(double value, String unit) {
        return format(value, unit);
    }
}

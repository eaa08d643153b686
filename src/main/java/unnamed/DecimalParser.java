package unnamed;

import java.math.BigDecimal;

/** Reads decimal numbers from text. */
public final class DecimalParser {
    private DecimalParser() {
    }

    /** The number the text spells; throws NumberFormatException when it spells none. */
    public static BigDecimal parse(String text) {
        return new BigDecimal(text);
    }
}

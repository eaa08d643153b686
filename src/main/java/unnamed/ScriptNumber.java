/*
 * Wraps a script number; a null value stands for an absent number, which converts like NaN to
 * boolean, number and string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A number script value. null stands for a number that is absent.
 */
public final class ScriptNumber implements RequestSpec {
    public final Double value;

    public ScriptNumber(Double value) {
        this.value = value;
    }

    public ScriptNumber(double value) {
        this.value = value;
    }

    @Override
    public final RequestSpec copy() {
        return new ScriptNumber(value);
    }

    @Override
    public final Boolean asBoolean() {
        // False for null, zero or NaN; true otherwise, infinities included.
        return value != null && value != 0.0 && !value.isNaN();
    }

    @Override
    public final Double asDouble() {
        return value == null ? Double.NaN : value;
    }

    @Override
    public final String asString() {
        if (value == null) {
            return "NaN";
        }
        double number = value;
        // Whole numbers under 1e15 in size print without a decimal point, so 3.0 gives "3", while
        // 2.5, 1.0E15 and infinities keep Java's double text.
        return number == Math.rint(number) && !Double.isInfinite(number) && Math.abs(number) < 1.0E15
                ? String.valueOf((long) number) : String.valueOf(number);
    }

    @Override
    public final Iterator keyIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public final RequestSpec callMethod(String name, FormatBuilder interpreter, ArrayList args) {
        return "toString".equals(name) ? new StringWrapper(asString()) : RequestSpec.UNDEFINED;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A number script value. null stands for a number that is absent.
 */
public final class v28 implements RequestSpec {
    public final Double value;

    public v28(Double value) {
        this.value = value;
    }

    public v28(double value) {
        this.value = value;
    }

    @Override
    public final RequestSpec copy() {
        return new v28(value);
    }

    @Override
    public final Boolean asBoolean() {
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

package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A text script value. Its keys are its character positions, as text; it is true unless empty,
 * and as a number it is its trimmed text read as one (0 when empty, NaN when not a number).
 */
public final class StringWrapper implements RequestSpec {
    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    @Override
    public final RequestSpec copy() {
        return new StringWrapper(value);
    }

    @Override
    public final Boolean asBoolean() {
        return !value.isEmpty();
    }

    @Override
    public final Double asDouble() {
        String text = value.trim();
        if (text.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public final String asString() {
        return value;
    }

    @Override
    public final Iterator keyIterator() {
        return new ElementIterator(this, (byte) 0);
    }

    @Override
    public final RequestSpec callMethod(String name, FormatBuilder interpreter, ArrayList args) {
        return "toString".equals(name) ? this : RequestSpec.UNDEFINED;
    }

    @Override
    public String toString() {
        return value;
    }
}

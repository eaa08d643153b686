/*
 * Lets an optional Boolean act as a script value: every conversion reads null as false, giving
 * false, 0.0 or "false", it has no keys, and of called methods only toString answers, any other
 * name giving RequestSpec.UNDEFINED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A boolean script value. null stands for a boolean that is absent.
 */
public final class BooleanWrapper implements RequestSpec {
    public final Boolean value;

    public BooleanWrapper(Boolean value) {
        this.value = value;
    }

    @Override
    public final RequestSpec copy() {
        return new BooleanWrapper(value);
    }

    @Override
    public final Boolean asBoolean() {
        // Comparing with Boolean.TRUE reads null as false instead of unboxing it.
        return Boolean.TRUE.equals(value);
    }

    @Override
    public final Double asDouble() {
        return Boolean.TRUE.equals(value) ? 1.0 : 0.0;
    }

    @Override
    public final String asString() {
        return String.valueOf(Boolean.TRUE.equals(value));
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

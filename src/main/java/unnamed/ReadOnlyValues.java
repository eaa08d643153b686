package unnamed;

import java.util.function.Supplier;

/** Read-only views of mutable values. */
public final class ReadOnlyValues {
    private ReadOnlyValues() {
    }

    /** A view that reads the value's current content and can't change it. */
    public static Supplier<Object> wrap(MutableValue value) {
        return value::getValue;
    }
}

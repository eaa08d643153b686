/*
 * One static factory that wraps an initial value in a new MutableValue.
 */
package unnamed;

/** Makes mutable values. */
public final class MutableValues {
    private MutableValues() {
    }

    public static MutableValue create(Object initial) {
        return new MutableValue(initial);
    }
}

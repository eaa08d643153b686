/*
 * Returns whatever MutableValues.create makes for the initial value.
 */
package unnamed;

/** Makes observable state values. */
public final class StateFactory {
    private StateFactory() {
    }

    public static MutableValue mutableValueOf(Object initial) {
        return MutableValues.create(initial);
    }
}

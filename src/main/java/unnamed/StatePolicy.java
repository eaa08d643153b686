package unnamed;

import java.util.Objects;

/** When a new value of a state counts as a change: DEFAULT, when it is not equal to the old one. */
public final class StatePolicy {
    public static final StatePolicy DEFAULT = new StatePolicy();

    private StatePolicy() {
    }

    public boolean equivalent(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

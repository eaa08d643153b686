package unnamed;

/** A change of an element's enter state, from initial to target. */
public final class StateTransition {
    public final EnterState initial;
    public final EnterState target;

    public StateTransition(EnterState initial, EnterState target) {
        this.initial = initial;
        this.target = target;
    }

    public boolean isTransition(EnterState from, EnterState to) {
        return initial == from && target == to;
    }

    public boolean isBetween(EnterState from, EnterState to) {
        return isTransition(from, to);
    }
}

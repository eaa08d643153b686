package unnamed;

/**
 * A change of state: whether the new state is on (a window entering multi-window mode), or an ad's
 * state (CLOSED once it is closed).
 */
public final class StateEvent {
    public static final StateEvent CLOSED = new StateEvent(false);

    public final boolean enabled;

    public StateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * The lifecycle of a component that is not an activity (the process, a service): it is moved
 * through its states by the events handed to handle.
 */
public final class ActionTarget {

    /** Declared in lifecycle order, so a later state compares greater. */
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public State state = State.INITIALIZED;
    public boolean interrupted;
    /** States of the observers being moved, innermost last. */
    public final ArrayList parentStates = new ArrayList();
    public final Observers observers = new Observers();
    /** Requests that wait for this lifecycle, in the order they were attached. */
    public final ArrayList<TargetRequest> requests = new ArrayList<>();

    /** The observers, keyed by their observer objects. */
    public static final class Observers {
        public Object entries;
    }

    public final void handle(Action event) {
        moveTo(event.targetState());
    }

    public final void execute(Action event) {
        handle(event);
    }

    /** A change that comes while observers are being moved marks that pass as interrupted. */
    public final void moveTo(State next) {
        if (state == next) return;
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            throw new IllegalStateException("no event down from " + state);
        }
        state = next;
        interrupted = !parentStates.isEmpty();
    }

    public final void attach(TargetRequest request) {
        requests.add(request);
        if (state == State.DESTROYED) request.done = true;
    }
}

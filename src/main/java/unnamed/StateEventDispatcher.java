/*
 * Steps one observer entry's state toward the target's state, one lifecycle event per pass. Kind 0
 * moves it down with ON_PAUSE, ON_STOP and ON_DESTROY, and any other kind moves it up with
 * ON_CREATE, ON_START and ON_RESUME. A loop stops when the states meet, when the target is
 * interrupted, or when the key is no longer in the target's observer map, so an observer removed
 * during its own callback gets no further events. An entry is pushed onto parentStates before each
 * dispatch and popped after it.
 */
package unnamed;

import java.util.Map;

public final class StateEventDispatcher implements CollectionPredicate {
    public final StateSource observer;
    public final ActionTarget state;
    public final byte kind;

    public StateEventDispatcher(ActionTarget state, StateSource observer, byte kind) {
        this.kind = kind;
        this.state = state;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object input) {
        StateSource owner = this.observer;
        ActionTarget target = this.state;
        Map.Entry entry;
        ObserverKey key;
        ObserverWrapper wrapper;
        Action event;
        switch (kind) {
            case 0: /* move down towards the target state */
                entry = (Map.Entry) input;
                key = (ObserverKey) entry.getKey();
                wrapper = (ObserverWrapper) entry.getValue();

                // On the way down, ordinals 2, 3 and 4 map to destroy, stop and pause; any other
                // state is passed to StateErrors.fail and null is returned.
                while (wrapper.state.compareTo(target.state) > 0 && !target.interrupted
                        && ((KeyLookup) target.observers.entries).containsKey(key)) {
                    int ordinal = wrapper.state.ordinal();
                    if (ordinal == 2) {
                        event = Action.ON_DESTROY;
                    } else if (ordinal == 3) {
                        event = Action.ON_STOP;
                    } else if (ordinal == 4) {
                        event = Action.ON_PAUSE;
                    } else {
                        event = null;
                    }

                    if (event == null) {
                        StateErrors.fail(wrapper.state, "no event down from ");
                        return null;
                    }

                    // Here the pushed entry is the state the event leads to, whereas the upward
                    // path pushes the current state.
                    target.parentStates.add(event.targetState());
                    wrapper.dispatchEvent(owner, event);
                    ListOps.removeLast(target.parentStates);
                }

                return KotlinUnit.VALUE;
            default: /* move up towards the target state */
                entry = (Map.Entry) input;
                key = (ObserverKey) entry.getKey();
                wrapper = (ObserverWrapper) entry.getValue();

                while (wrapper.state.compareTo(target.state) < 0 && !target.interrupted
                        && ((KeyLookup) target.observers.entries).containsKey(key)) {
                    // On the way up, ordinals 1, 2 and 3 map to create, start and resume.
                    target.parentStates.add(wrapper.state);
                    int ordinal = wrapper.state.ordinal();
                    if (ordinal == 1) {
                        event = Action.ON_CREATE;
                    } else if (ordinal == 2) {
                        event = Action.ON_START;
                    } else if (ordinal == 3) {
                        event = Action.ON_RESUME;
                    } else {
                        event = null;
                    }

                    if (event == null) {
                        StateErrors.fail(wrapper.state, "no event up from ");
                        return null;
                    }

                    wrapper.dispatchEvent(owner, event);
                    ListOps.removeLast(target.parentStates);
                }

                return KotlinUnit.VALUE;
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LifecycleDispatchTest {

    @Test
    public void observerIsMovedUpThenDownOneEventAtATime() {
        ArrayList<Action> events = new ArrayList<>();
        ObserverWrapper wrapper = new ObserverWrapper((source, action) -> events.add(action),
                ActionTarget.State.INITIALIZED);
        ObserverKey key = new ObserverKey() {
        };
        KeyLookup observers = new KeyLookup();
        observers.put(key, wrapper);
        ActionTarget lifecycle = new ActionTarget();
        lifecycle.observers.entries = observers;
        StateSource owner = new StateSource() {
        };

        lifecycle.state = ActionTarget.State.RESUMED;
        new StateEventDispatcher(lifecycle, owner, (byte) 1).invoke(new AbstractMap.SimpleEntry<>(key, wrapper));
        assertEquals(Arrays.asList(Action.ON_CREATE, Action.ON_START, Action.ON_RESUME), events);
        assertEquals(ActionTarget.State.RESUMED, wrapper.state);

        events.clear();
        lifecycle.state = ActionTarget.State.CREATED;
        new StateEventDispatcher(lifecycle, owner, (byte) 0).invoke(new AbstractMap.SimpleEntry<>(key, wrapper));
        assertEquals(Arrays.asList(Action.ON_PAUSE, Action.ON_STOP), events);
        assertEquals(ActionTarget.State.CREATED, wrapper.state);
        assertEquals(0, lifecycle.parentStates.size());
    }
}

/*
 * Exercises two lifecycle pieces without a running Android component. StateEventDispatcher walks
 * one observer's state toward the state of its ActionTarget and reports each event on the way.
 * FlagFactory saves registered BundleSaver helpers into a Bundle and restores them, by key, on a
 * new host. The dispatcher test wires the observer map, the target state and the owner by hand,
 * and all of them must be set before invoke.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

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
        // The target's observer entries are replaced outright, so the dispatcher sees exactly this
        // one observer.
        lifecycle.observers.entries = observers;
        StateSource owner = new StateSource() {
        };

        lifecycle.state = ActionTarget.State.RESUMED;
        // From INITIALIZED up to RESUMED, the dispatcher built with 1 emits one event per step, in
        // order, as the list below asserts.
        new StateEventDispatcher(lifecycle, owner, (byte) 1).invoke(new AbstractMap.SimpleEntry<>(key, wrapper));
        assertEquals(Arrays.asList(Action.ON_CREATE, Action.ON_START, Action.ON_RESUME), events);
        assertEquals(ActionTarget.State.RESUMED, wrapper.state);

        events.clear();
        lifecycle.state = ActionTarget.State.CREATED;
        // Built with 0, the dispatcher lowers the observer from RESUMED to CREATED, emitting
        // ON_PAUSE then ON_STOP and no ON_DESTROY.
        new StateEventDispatcher(lifecycle, owner, (byte) 0).invoke(new AbstractMap.SimpleEntry<>(key, wrapper));
        assertEquals(Arrays.asList(Action.ON_PAUSE, Action.ON_STOP), events);
        assertEquals(ActionTarget.State.CREATED, wrapper.state);
        // parentStates must be empty again once dispatch has finished.
        assertEquals(0, lifecycle.parentStates.size());
    }

    static final class CountingHelper implements BundleSaver {
        int count;

        @Override
        public void restoreState(Bundle state) {
            // A null bundle resets the count to 0, so a helper with nothing saved starts from
            // zero.
            count = state == null ? 0 : state.getInt("count");
        }

        @Override
        public void saveState(Bundle state) {
            state.putInt("count", count);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }
    }

    @Test
    public void aHelpersSavedStateComesBackWhenItsHostIsRecreated() {
        FlagFactory host = new FlagFactory();
        CountingHelper helper = new CountingHelper();
        helper.count = 3;
        // Both hosts register their helper under "counter", the key that links the saved bundle to
        // the helper that restores it.
        host.addCallback("counter", helper);
        Bundle saved = new Bundle();
        host.saveState(saved);

        FlagFactory recreated = new FlagFactory();
        CountingHelper restored = new CountingHelper();
        recreated.addCallback("counter", restored);
        recreated.restoreState(saved);
        // The value 3 reaches a new helper object only through the Bundle written by saveState.
        assertEquals(3, restored.count);
    }
}

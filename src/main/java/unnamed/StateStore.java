package unnamed;

/**
 * The state of an ad as its listeners see it: the current state and whether the first state
 * change was reported. Changes are passed to the listener, if there is one.
 */
public class StateStore {
    public interface Listener {
        void onState(Object state, long delayMillis, int count);
    }

    public Object current;
    public boolean initialized;
    public Listener listener;

    public void setState(Object state) {
        update(state, 0L, 1);
    }

    /** Sets the state and tells the listener, after delayMillis, count times. */
    public void update(Object state, long delayMillis, int count) {
        current = state;
        if (listener != null) {
            listener.onState(state, delayMillis, count);
        }
    }
}

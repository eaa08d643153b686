package unnamed;

/**
 * An observer of a lifecycle with the state it has been brought to. dispatchEvent tells it of an
 * event and moves its state to the one the event leads to.
 */
public final class ObserverWrapper {
    public ActionTarget.State state;
    public final ValueCallback2 callback;

    public ObserverWrapper(ValueCallback2 callback, ActionTarget.State initialState) {
        this.callback = callback;
        this.state = initialState;
    }

    public void dispatchEvent(StateSource owner, Action event) {
        ActionTarget.State next = event.targetState();
        if (next.compareTo(state) < 0) {
            state = next;
        }
        callback.onStateChanged(owner, event);
        state = next;
    }
}

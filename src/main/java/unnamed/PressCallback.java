package unnamed;

/** What a tap does, with the state it reads. */
public final class PressCallback {
    public final StateValue state;
    public final byte kind;

    public PressCallback(StateValue state, byte kind) {
        this.state = state;
        this.kind = kind;
    }
}

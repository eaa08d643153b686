package unnamed;

/** A field's interactions: whether it is focused or pressed now. */
public final class InteractionState {
    public boolean focused;
    public boolean pressed;
}

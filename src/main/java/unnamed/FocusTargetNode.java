package unnamed;

/** A focus target node: whether it is attached, its modifier node and its focus state. */
public class FocusTargetNode {
    public boolean R;
    public ModifierChainNode E = new ModifierChainNode();
    public FocusStateImpl state = FocusStateImpl.Inactive;
    public boolean invalidated;

    public FocusStateImpl S0() {
        return state;
    }

    /** Marks the focus state for recomputing. */
    public void T0() {
        invalidated = true;
    }

    /** The value the focus property reads; an unset property reads as null. */
    public static Object W0(Object value) {
        return value;
    }
}

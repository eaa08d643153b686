package unnamed;

/** A focus target node: whether it is attached, its modifier node and its focus state. */
public class FocusTargetNode {
    public boolean R;
    public d84 E = new d84();
    public k72 state = k72.Inactive;
    public boolean invalidated;

    public k72 S0() {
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

package unnamed;

/** The focus owner: the root focus node and the node that has focus, if any. */
public class FocusOwnerImpl {
    public FocusTargetNode c = new FocusTargetNode();
    public FocusTargetNode active;

    public FocusTargetNode f() {
        return active;
    }

    /** Clears the focus back to the root. */
    public void c() {
        if (active != null) {
            active.state = FocusStateImpl.Inactive;
        }
        active = null;
        c.state = FocusStateImpl.Inactive;
    }

    /** Clears the focus in the direction given; force clears it even from a captured node. */
    public boolean g(int direction, boolean force) {
        if (active != null && active.state == FocusStateImpl.Captured && !force) {
            return false;
        }
        c();
        return true;
    }
}

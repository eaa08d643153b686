package unnamed;

/** A focus target's state. */
public enum FocusStateImpl {
    Active,
    ActiveParent,
    Captured,
    Inactive;

    /** True when this node or one of its children has focus. */
    public boolean a() {
        return this != Inactive;
    }
}

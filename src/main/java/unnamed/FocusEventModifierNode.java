package unnamed;

/** A node told when the focus state under it changes. */
public interface FocusEventModifierNode {
    void A(FocusStateImpl state);
}

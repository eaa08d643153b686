package unnamed;

/** A node told when the focus state under it changes. */
public interface FocusEventModifierNode {
    void A(k72 state);
}

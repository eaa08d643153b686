package unnamed;

/** The modifier node that attaches a focus target to its focus requester. */
public final class FocusRequesterNode extends ModifierNode {
    public FocusRequesterHandle focusRequester;
}

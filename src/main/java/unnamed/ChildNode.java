package unnamed;

/** A node that a StateHolderViewModel delegates to: its effects' channel source and the callback it reports to. */
public final class ChildNode extends ModifierNode {
    public final ChildNodeState state;
    public final FocusState callback;

    public ChildNode(ChildNodeState state, FocusState callback) {
        this.state = state;
        this.callback = callback;
    }
}

package unnamed;

/** The block launched to toggle a panel's sheet once it has an Expanded anchor. */
public final class ToggleBlock {
    public final PanelState panelState;
    public final Object continuation;
    public final byte kind;

    public ToggleBlock(PanelState panelState, Object continuation, byte kind) {
        this.panelState = panelState;
        this.continuation = continuation;
        this.kind = kind;
    }
}

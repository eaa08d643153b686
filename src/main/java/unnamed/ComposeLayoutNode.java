package unnamed;

/** A layout node: its parent, its modifier chain and its layout state. */
public class ComposeLayoutNode {
    public final int kind;
    public ComposeLayoutNode parent;
    public ModifierNodeChain j0 = new ModifierNodeChain();
    public int K;
    public boolean attached;
    public boolean placed;
    /** The view that hosts the node's composition, once attached. */
    public Object owner;

    public ComposeLayoutNode(int kind) {
        this.kind = kind;
    }

    public ComposeLayoutNode v() {
        return parent;
    }

    public boolean I() {
        return placed;
    }

    public boolean J() {
        return attached;
    }
}

package unnamed;

/** Layout node helpers: a is the view that hosts a node's composition; a node must be attached to one. */
public final class LayoutNodeKt {
    private LayoutNodeKt() {
    }

    public static Object a(ComposeLayoutNode node) {
        Object owner = node.owner;
        if (owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return owner;
    }
}

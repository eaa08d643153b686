package unnamed;

/** The kind bits of modifier nodes: a kind is tested against a node's kind mask as one bit. */
public final class NodeKinds {
    private NodeKinds() {
    }

    /** The mask of a kind; the kinds are already single bits. */
    public static int kindOf(int kind) {
        return kind;
    }
}

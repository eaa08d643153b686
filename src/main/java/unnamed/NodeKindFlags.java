package unnamed;

/** The kinds of modifier nodes, as bits of a kind set. */
public final class NodeKindFlags {
    /** Layout-aware nodes (bit 7) are told of their own coordinator's layout too. */
    public static final int LAYOUT_AWARE = 1 << 7;

    private NodeKindFlags() {
    }

    /** Whether a traversal for this kind starts at the node's own coordinator. */
    public static boolean includesSelf(int kind) {
        return (kind & LAYOUT_AWARE) != 0;
    }
}

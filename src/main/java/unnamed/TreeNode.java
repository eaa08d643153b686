package unnamed;

/** A node of the tree a TreeVisitor walks. */
public final class TreeNode {
}

package unnamed;

/** The passes of a pointer event through the nodes: down the tree, up it, and a last one down. */
public enum DispatchPass {
    Initial,
    Main,
    Final
}

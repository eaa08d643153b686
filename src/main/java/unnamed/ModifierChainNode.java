package unnamed;

/** A node of a layout's modifier chain: the kinds it and its children have, and its child. */
public class ModifierChainNode {
    public int G;
    public int H;
    public ModifierChainNode I;
    public boolean R;
}

package unnamed;

/**
 * One element of a modifier: it makes the node that does the element's work and updates that node
 * when an equal-typed element replaces it. The code names the pair createNode/updateNode,
 * create/update, createHolder/bindHolder or createState/updateState: each default hands on to the
 * next, so an element writes one of each.
 */
public abstract class ModifierNodeElement2 {
    public ModifierNode createNode() {
        return create();
    }

    public ModifierNode create() {
        return createHolder();
    }

    public ModifierNode createHolder() {
        return createState();
    }

    public ModifierNode createState() {
        return createNode();
    }

    public void updateNode(ModifierNode node) {
        update(node);
    }

    public void update(ModifierNode node) {
        bindHolder(node);
    }

    public void bindHolder(ModifierNode node) {
        updateState(node);
    }

    public void updateState(ModifierNode node) {
        updateNode(node);
    }
}

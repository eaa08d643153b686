package unnamed;

/**
 * The state of a subcomposed layout: its root node (kind), the node of each slot that is composed
 * (slotToNode) or precomposed (precomposedNodes), the node state of each slot (nodeStates) and of
 * each node (ShapeDrawer), the slot ids of the current approach pass in call order
 * (approachSlotIds, cachedManager the next index), how many leading children are active (lock)
 * and how many nodes wait to be reused.
 */
public final class SlotState {
    public final UiNode kind = new UiNode();
    public final SlotScope scope = new SlotScope();
    public final SlotMap slotToNode = new SlotMap();
    public final SlotMap nodeStates = new SlotMap();
    public final SlotMap precomposedNodes = new SlotMap();
    public final SlotMap ShapeDrawer = new SlotMap();
    public final ObjectVector approachSlotIds = new ObjectVector();
    public int cachedManager;
    public int lock;
    public int reusableCount;
    public boolean remeasureRequested;

    public NodeState createNodeState(Object slotId) {
        return new NodeState(slotId);
    }

    /** Makes a node for the slot at the end of the root's children and composes the content into it. */
    public void createNode(Object slotId, BinaryFunction content, boolean reuse) {
        UiNode node = new UiNode();
        node.owner = kind.owner;
        kind.childNodes.primary.add(node);
        precomposedNodes.put(slotId, node);
        ShapeDrawer.put(node, createNodeState(slotId));
        subcomposeNode(node, slotId, reuse, content);
    }

    /** Composes the content into the slot's node; its state no longer asks to be composed again. */
    public void subcomposeNode(UiNode node, Object slotId, boolean reuse, BinaryFunction content) {
        NodeState state = (NodeState) ShapeDrawer.get(node);
        if (state == null) {
            state = createNodeState(slotId);
            ShapeDrawer.put(node, state);
        }
        state.composition = content;
        state.forceRecompose = false;
    }

    public void applyState(NodeState state, boolean active) {
        state.active = active;
    }

    public void moveNode(int from, int to) {
        kind.childNodes.primary.move(from, to);
    }

    public void requestRemeasure() {
        remeasureRequested = true;
    }
}

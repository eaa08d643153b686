package unnamed;

/**
 * What is kept for the node of one slot: its slot id, the content composed into it (composition,
 * null until composed), whether it must be composed again and whether it is active.
 */
public final class NodeState {
    public final Object slotId;
    public Object composition;
    public boolean forceRecompose = true;
    public boolean active = true;

    public NodeState(Object slotId) {
        this.slotId = slotId;
    }
}

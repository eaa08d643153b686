/*
 * Describes a draggable modifier keyed by its CollectionPredicate source. createNode builds a
 * fresh DraggableNode from it. updateNode reuses a node by swapping in the new source and, if the
 * node is attached, pushes it to the coordinator that ViewCompatUtils finds for that node.
 */
package unnamed;

final class ModifierNodeElement extends ModifierNodeElement2 {

    public final CollectionPredicate source;

    public ModifierNodeElement(CollectionPredicate source) {
        this.source = source;
    }

    @Override
    public final ModifierNode createNode() {
        return new DraggableNode(source);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ModifierNodeElement)) return false;
        CollectionPredicate otherSource = ((ModifierNodeElement) other).source;
        // Sources compare by reference while hashCode uses source.hashCode, so equal elements
        // still share a hash.
        return source == otherSource;
    }

    @Override
    public final int hashCode() {
        return source.hashCode();
    }

    @Override
    public final void updateNode(ModifierNode node) {
        DraggableNode draggable = (DraggableNode) node;
        CollectionPredicate newSource = draggable.source = source;
        if (draggable.node.isAttached) {
            LayoutCoordinator layoutCoordinator =
                    ViewCompatUtils.getNodeCoordinates(draggable, 2).coordinator;
            if (layoutCoordinator != null) {
                layoutCoordinator.updateSource(newSource, true);
            }
        }
    }
}

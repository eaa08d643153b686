package unnamed;

/** The modifier node of a draggable element: source is the block that sets the layer it is drawn in. */
public final class DraggableNode extends ModifierNode implements Listener {
    public CollectionPredicate source;

    public DraggableNode(CollectionPredicate source) {
        this.source = source;
    }
}

package unnamed;

/**
 * A node of the tree that tracks which modifier nodes pointers hit: its children. hitTest asks
 * each child to take the changes, and tells whether any found a change; cleanup drops the
 * children that track no pointer any more.
 */
public abstract class NodeBase {
    public final NodeVector children = new NodeVector(new Object[16]);

    public boolean hitTest(PointerChangeMap changes, ParentCoordinates parentCoordinates, ToolHost pointerEvent,
            boolean isInBounds) {
        boolean changed = false;
        for (int i = 0; i < children.size; i++) {
            changed = ((PointerInputNode) children.content[i]).hitTest(changes, parentCoordinates, pointerEvent, isInBounds)
                    || changed;
        }
        return changed;
    }

    public void cleanup(ToolHost pointerEvent) {
        for (int i = children.size - 1; i >= 0; i--) {
            if (((PointerInputNode) children.content[i]).pointerIds.size == 0) {
                children.removeAt(i);
            }
        }
    }
}

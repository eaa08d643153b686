/*
 * A Compose modifier element for a pointer hover icon. It reads the icon from the shared
 * PointerIconHolder.hoverIcon rather than from its own fields, and overrideDescendants is fixed at
 * false. create builds a node with that icon, and update moves an existing node to it.
 */
package unnamed;

public final class PointerHoverIconElement
extends ModifierNodeElement2 {
    @Override
    public final ModifierNode create() {
        return new PointerHoverIconNode(PointerIconHolder.hoverIcon, null);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof PointerHoverIconElement) {
            HoverIcon hoverIcon = PointerIconHolder.hoverIcon;
            if (hoverIcon.equals(hoverIcon)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        PointerHoverIconNode pointerHoverIconNode = (PointerHoverIconNode)modifierNode;
        HoverIcon currentIcon = pointerHoverIconNode.icon;
        HoverIcon hoverIcon = PointerIconHolder.hoverIcon;
        // The node changes only when its icon differs from the shared one, and the new icon is
        // shown at once only while the cursor is inside the node's bounds.
        if (!ComparisonUtils.areEqual(currentIcon, hoverIcon)) {
            pointerHoverIconNode.icon = hoverIcon;
            if (pointerHoverIconNode.cursorInBounds) {
                pointerHoverIconNode.displayIcon();
            }
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(false) is 1237, so the hash is the icon's hash times 31 plus 1237.
        return Boolean.hashCode(false) + PointerIconHolder.hoverIcon.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "PointerHoverIconModifierElement(icon=" + PointerIconHolder.hoverIcon + ", overrideDescendants=false)";
    }
}

/*
 * Modifier element that carries one zIndex: create builds a ZIndexNode holding it, and update
 * copies it onto an existing node.
 */
package unnamed;

public final class ZIndexModifierElement extends ModifierNodeElement2 {
    public final float zIndex;

    public ZIndexModifierElement(float f) {
        this.zIndex = f;
    }

    @Override // unnamed.ModifierNodeElement2
    public final ModifierNode create() {
        ZIndexNode zIndexNode = new ZIndexNode();
        zIndexNode.zIndex = this.zIndex;
        return zIndexNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ZIndexModifierElement) {
            // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which matches
            // Float.hashCode, so equal elements hash alike.
            return Float.compare(this.zIndex, ((ZIndexModifierElement) obj).zIndex) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.zIndex);
    }

    @Override // unnamed.ModifierNodeElement2
    public final void update(ModifierNode modifierNode) {
        ((ZIndexNode) modifierNode).zIndex = this.zIndex;
    }

    @Override
    public final String toString() {
        return "ZIndexElement(zIndex=" + this.zIndex + ")";
    }
}

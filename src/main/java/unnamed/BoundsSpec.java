/*
 * Carries four bounds and an enabled flag as a modifier element. createState copies them into a
 * new BoundsNode, updateState copies the same five values onto an existing one, and equals and
 * hashCode compare them. A field added here must therefore be handled in all four places.
 */
package unnamed;

final class BoundsSpec extends ModifierNodeElement2 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final boolean enabled;

    public BoundsSpec(float left, float top, float right, float bottom, boolean enabled) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.enabled = enabled;
    }

    // Bits of the mask mark which bounds are left unspecified (NaN).
    public BoundsSpec(float f, float f2, float f3, float f4, int i) {
        // Mask 5 (bits 1 and 4) turns left and right into NaN and keeps top and bottom. On this
        // path enabled is always true.
        this((i & 1) != 0 ? Float.NaN : f, (i & 2) != 0 ? Float.NaN : f2, (i & 4) != 0 ? Float.NaN : f3, (i & 8) != 0 ? Float.NaN : f4, true);
    }

    @Override // unnamed.ModifierNodeElement2
    public final ModifierNode createState() {
        BoundsNode node = new BoundsNode();
        node.left = this.left;
        node.top = this.top;
        node.right = this.right;
        node.bottom = this.bottom;
        node.enabled = this.enabled;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BoundsSpec) {
                BoundsSpec boundsSpec = (BoundsSpec) obj;
                if (DpValues.isEqual(this.left, boundsSpec.left) && DpValues.isEqual(this.top, boundsSpec.top) && DpValues.isEqual(this.right, boundsSpec.right) && DpValues.isEqual(this.bottom, boundsSpec.bottom) && this.enabled == boundsSpec.enabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // unnamed.ModifierNodeElement2
    public final void updateState(ModifierNode modifierNode) {
        // The cast assumes the node was made by createState of this element type.
        BoundsNode node = (BoundsNode) modifierNode;
        node.left = this.left;
        node.top = this.top;
        node.right = this.right;
        node.bottom = this.bottom;
        node.enabled = this.enabled;
    }

    @Override // unnamed.ModifierNodeElement2
    public final int hashCode() {
        // The four floats are folded in order, left first, each step going through
        // PrefsUtil.mixHash with 31, and the enabled flag is added last.
        return Boolean.hashCode(this.enabled) + PrefsUtil.mixHash(PrefsUtil.mixHash(PrefsUtil.mixHash(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31);
    }
}

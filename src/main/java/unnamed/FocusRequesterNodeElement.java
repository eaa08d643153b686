/*
 * Describes a focus-requester modifier. create builds a FocusRequesterNode that points at the
 * stored handle, and update rebinds an existing node to this element's handle, moving it between
 * the handles' nodes collections. Equality and hashing depend only on the handle, so two elements
 * with equal handles are treated as the same element.
 */
package unnamed;

final class FocusRequesterNodeElement extends ModifierNodeElement2 {
    public final FocusRequesterHandle focusRequester;

    public FocusRequesterNodeElement(FocusRequesterHandle focusRequesterHandle) {
        this.focusRequester = focusRequesterHandle;
    }

    @Override
    public final ModifierNode create() {
        FocusRequesterNode focusRequesterNode = new FocusRequesterNode();
        focusRequesterNode.focusRequester = this.focusRequester;
        return focusRequesterNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusRequesterNodeElement)) {
            return false;
        }
        // Compares handles with ComparisonUtils.areEqual, which stays consistent with hashCode
        // because both use only the handle.
        if (ComparisonUtils.areEqual(this.focusRequester, ((FocusRequesterNodeElement) obj).focusRequester)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.focusRequester.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FocusRequesterElement(focusRequester=");
        sb.append(this.focusRequester);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        FocusRequesterNode focusRequesterNode = (FocusRequesterNode) modifierNode;
        // move the node from the old requester to the new one
        focusRequesterNode.focusRequester.nodes.remove(focusRequesterNode);
        // The removal must use the node's old handle, so it happens before the field is
        // reassigned. In the other order the node would stay listed under its previous handle and
        // be added twice to the new one.
        FocusRequesterHandle focusRequesterHandle = this.focusRequester;
        focusRequesterNode.focusRequester = focusRequesterHandle;
        focusRequesterHandle.nodes.add(focusRequesterNode);
    }
}

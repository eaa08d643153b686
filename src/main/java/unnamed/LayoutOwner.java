package unnamed;

/**
 * A container that brings children into view: its coordinates and the node that scrolls its
 * content. findBounds gives a child's bounds (those the provider gives, or the child's whole size)
 * in the container's coordinates, or null when either is not placed.
 */
public final class LayoutOwner {
    public BringIntoViewNode node;
    public LayoutCoordinator coordinates;

    public static Bounds findBounds(LayoutOwner owner, LayoutCoordinator child, ContentLambda2 boundsProvider) {
        if (owner.coordinates == null || child == null) {
            return null;
        }
        Bounds bounds = boundsProvider != null ? (Bounds) boundsProvider.invoke() : null;
        if (bounds == null) {
            bounds = new Bounds(0f, 0f, child.width, child.height);
        }
        return bounds.offset(owner.coordinates.toLocalPosition(child, 0L));
    }
}

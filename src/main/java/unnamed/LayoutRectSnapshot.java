package unnamed;

/**
 * A node's layout rectangle as it is reported: its corners in the root (x high, y low), its
 * offsets in the window and on the screen, when it was taken, the view's matrix and the node.
 */
public final class LayoutRectSnapshot {
    public final long topLeft;
    public final long bottomRight;
    public final long windowOffset;
    public final long screenOffset;
    public final long timestamp;
    public final float[] matrix;
    public final LayoutRectObserverNode node;

    public LayoutRectSnapshot(long topLeft, long bottomRight, long windowOffset, long screenOffset, long timestamp,
            float[] matrix, LayoutRectObserverNode node) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.windowOffset = windowOffset;
        this.screenOffset = screenOffset;
        this.timestamp = timestamp;
        this.matrix = matrix;
        this.node = node;
    }
}

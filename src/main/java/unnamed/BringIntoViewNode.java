package unnamed;

/**
 * The part of a scrolling container that brings children into view: the viewport's size (width
 * in the high 32 bits, height in the low), when it was placed (-1 until then), the requests waiting
 * to be brought into view (a NodeVector of Pending, oldest first) and the focused child's bounds,
 * kept in view while pendingFocusCheck is set.
 */
public final class BringIntoViewNode {
    public final RequestQueue requests = new RequestQueue(new NodeVector(new Pending[16]));
    public long placedTime = -1L;
    public long viewportSize;
    public boolean pendingFocusCheck;
    public ValueSupplier2 focusedBounds;

    public long getSize() {
        return viewportSize;
    }

    /**
     * How far the content must scroll (x in the high 32 bits, y in the low, as floats) to bring the
     * bounds into a viewport of the given size; 0 on an axis where they are already in view or
     * cover it. The position argument is not used.
     */
    public long computeOffset(Bounds bounds, long size, long position) {
        float dx = distance(bounds.left, bounds.right, (int) (size >> 32));
        float dy = distance(bounds.top, bounds.bottom, (int) size);
        return ((long) Float.floatToRawIntBits(dx) << 32) | (Float.floatToRawIntBits(dy) & 4294967295L);
    }

    private static float distance(float leading, float trailing, float containerSize) {
        if (leading >= 0f && trailing <= containerSize) {
            return 0f;
        }
        if (leading < 0f && trailing > containerSize) {
            return 0f;
        }
        float toTrailing = trailing - containerSize;
        return Math.abs(leading) < Math.abs(toTrailing) ? leading : toTrailing;
    }

    /**
     * Whether the bounds, moved by an offset, lie in a viewport of the size. Bit 1 of mask leaves
     * the offset at 0, bit 2 takes the node's viewport size.
     */
    public static boolean isVisible(BringIntoViewNode node, Bounds bounds, long offset, long size, int mask) {
        if ((mask & 1) != 0) {
            offset = 0L;
        }
        if ((mask & 2) != 0) {
            size = node.getSize();
        }
        return node.computeOffset(bounds.offset(offset), size, 0L) == 0L;
    }

    /**
     * The bounds to scroll to: the newest waiting request's, else the focused child's while it is
     * checked; null when there is nothing to bring into view.
     */
    public Bounds computeTarget(ScrollContext context, long size) {
        NodeVector pending = (NodeVector) requests.primary;
        for (int i = pending.size - 1; i >= 0; i--) {
            Bounds bounds = (Bounds) ((Pending) pending.items[i]).boundsSupplier.execute();
            if (bounds != null) {
                return bounds;
            }
        }
        return pendingFocusCheck && focusedBounds != null ? (Bounds) focusedBounds.execute() : null;
    }
}

package unnamed;

/**
 * Places one layout node's content: its measured size, its position in the coordinator that wraps
 * it (x in the high 32 bits and y in the low 32 bits, as floats), the layer parameters it last
 * applied (block, clipped and the bounds of its outline) and the modifier nodes it runs, from
 * head to tail. wrapped is the next coordinator inwards, wrappedBy the one outside it.
 * sharedSpec is the one layer parameter object that every update fills in before it is applied.
 */
public class LayoutCoordinator extends SizeHolder {
    public static final Spec sharedSpec = new Spec();

    public LayoutTreeNode layoutNode;
    public LayoutOwnerScope ownerScope;
    public LayoutCoordinator wrapped;
    public LayoutCoordinator wrappedBy;
    public LayoutCoordinator coordinator;
    public ChainNode head;
    public ModifierNode tail;
    public long position;

    public Spec.Block block;
    public boolean clipped;
    public Bounds binderBounds;
    public Bounds roundedBounds;
    public boolean initialized;
    public final HitTestBox hitTestBox = new HitTestBox();
    public CollectionPredicate source;
    public boolean invalidated;

    public ModifierNode getTail() {
        return tail;
    }

    /** The first node of the chain that has a kind of the mask, or null. */
    public ChainNode headNode(int kindMask) {
        for (ChainNode node = head; node != null; node = node.next) {
            if ((node.kindMask & kindMask) != 0) {
                return node;
            }
            if ((node.aggregateKindMask & kindMask) == 0) {
                return null;
            }
        }
        return null;
    }

    /** Marks the content as needing to be drawn again. */
    public void invalidate() {
        invalidated = true;
        if (wrappedBy != null) {
            wrappedBy.invalidate();
        }
    }

    /** Stores the block that sets the layer's parameters; a new or forced block is run at once. */
    public void updateSource(CollectionPredicate source, boolean force) {
        boolean changed = this.source != source;
        this.source = source;
        if ((changed || force) && source != null) {
            source.invoke(sharedSpec);
            invalidate();
        }
    }

    /**
     * Turns a position in the source's coordinates into one in these coordinates. Positions of
     * coordinators are summed up to the outermost one; other sources share this one's origin.
     */
    public long toLocalPosition(Object source, long position) {
        if (!(source instanceof LayoutCoordinator)) {
            return position;
        }
        long fromSource = ((LayoutCoordinator) source).offsetInRoot();
        long fromThis = offsetInRoot();
        float x = Float.intBitsToFloat((int) (position >> 32)) + Float.intBitsToFloat((int) (fromSource >> 32))
                - Float.intBitsToFloat((int) (fromThis >> 32));
        float y = Float.intBitsToFloat((int) position) + Float.intBitsToFloat((int) fromSource)
                - Float.intBitsToFloat((int) fromThis);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }

    private long offsetInRoot() {
        float x = 0f;
        float y = 0f;
        for (LayoutCoordinator c = this; c != null; c = c.wrappedBy) {
            x += Float.intBitsToFloat((int) (c.position >> 32));
            y += Float.intBitsToFloat((int) c.position);
        }
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }
}

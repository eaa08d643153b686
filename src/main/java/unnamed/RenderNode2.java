/*
 * Represents one observer entry for a layout node's rectangle, chained to other entries through
 * next and owned by a ThrottledCallbacks holder. enqueue builds a LayoutRectSnapshot from corners,
 * offsets, the owner's timestamp and values, then hands it to sink. When the node's coordinator is
 * not the layout node's coordinator at j0.e, the corners are mapped through that coordinator
 * first. unlink removes the entry from the owner's map chain for index or from the owner's list
 * headed at owner.b.
 */
package unnamed;

public final class RenderNode2 {
    public RenderNode2 next;
    public final int index;
    public long lastKey;
    public final ThrottledCallbacks owner;
    public final LayoutRectObserverNode target;
    public long startTime;
    public final RectChangedCallback sink;
    public long frame;

    public RenderNode2(ThrottledCallbacks owner, int index, LayoutRectObserverNode target, RectChangedCallback sink) {
        this.owner = owner;
        this.index = index;
        this.target = target;
        this.sink = sink;
        lastKey = Long.MIN_VALUE;
    }

    public final void enqueue(long topLeft, long bottomRight, long offset, long rootOffset, float[] values) {
        // The snapshot's timestamp comes from the owner's field, not from the caller.
        long timestamp = owner.f;
        LayoutRectObserverNode node = this.target;
        NodeCoordinator provider = DelegatableNodeKt.m(node, 2);
        ComposeLayoutNode coord = DelegatableNodeKt.o(node);

        LayoutRectSnapshot info;
        // When coord.J() is false, info stays null, and sink is not called.
        if (!coord.J()) {
            info = null;
        } else if ((NodeCoordinator) coord.j0.e != provider) {
            // Map the node's position into the root coordinator's space.
            long x = Float.floatToRawIntBits((int) (topLeft >> 32));
            // Masking the low half to 32 bits stops its sign bit from spreading into the high
            // half, which holds the first value shifted up by 32.
            long packed = Float.floatToRawIntBits((int) (topLeft & 0xffffffffL)) & 0xffffffffL | x << 32;
            long size = provider.G;
            NodeCoordinator root = (NodeCoordinator) coord.j0.e;
            long mapped = OffsetRounding.e(root.K(provider, packed));
            // The far corner is the mapped corner plus size, each 32-bit half added on its own:
            // mapped halves (10, 20) with size halves (100, 50) give (110, 70). The bottomRight
            // argument is not used here.
            info = new LayoutRectSnapshot(mapped,
                    0xffffffffL & (int) (mapped & 0xffffffffL) + (int) (size & 0xffffffffL)
                    | (long) ((int) (mapped >> 32) + (int) (size >> 32)) << 32, offset, rootOffset, timestamp,
                    values, node);
        } else {
            // In this case the corners are passed on as given.
            info = new LayoutRectSnapshot(topLeft, bottomRight, offset, rootOffset,
                    timestamp, values, node);
        }
        if (info == null) {
            return;
        }
        sink.g(info);
    }

    /**
     * Looks for this entry in the map chain for index first, then in the owner's list. Every path
     * that finds it clears this.next, so the removed entry no longer points into a chain.
     */
    public final void unlink() {
        MutableIntObjectMap table = owner.a;
        int id = this.index;
        RenderNode2 entry = (RenderNode2) table.g(id);
        // Falls through to the owner's list when this node is not in the map's chain.
        lookup:
        {
            if (entry != null) {
                if (entry != this) {
                    // When the map's head is another entry, that head is written back to its slot
                    // and the chain is walked. Finding this entry splices it out; reaching the end
                    // falls through to the owner's list.
                    int slot = table.d(id);
                    Object[] values = table.c;
                    Object previous = values[slot];
                    table.b[slot] = id;
                    values[slot] = entry;
                    while (true) {
                        RenderNode2 following = entry.next;
                        if (following == null) {
                            break lookup;
                        }
                        if (following == this) {
                            entry.next = this.next;
                            this.next = null;
                            return;
                        }
                        entry = following;
                    }
                }
                // This entry is the map's head, so its successor becomes the new head and the
                // index stays mapped while entries remain.
                RenderNode2 following = this.next;
                this.next = null;
                if (following != null) {
                    int slot = table.d(id);
                    Object[] values = table.c;
                    Object previous = values[slot];
                    table.b[slot] = id;
                    values[slot] = following;
                    return;
                }
                // No entries remain for this index, so bits in the layout node's rect manager
                // record are cleared. This is skipped when coord.I() is false or K is -4.
                ComposeLayoutNode coord = DelegatableNodeKt.o(this.target.E);
                if (coord.I()) {
                    RectManager rectManager = ((AndroidComposeView) LayoutNodeKt.a(coord)).getRectManager();
                    if (coord.K != -4) {
                        mo2 rects = rectManager.c;
                        int slot = rectManager.d(coord);
                        ((long[]) rects.G)[slot + 2] &= 0x6fffffffffffffffL;
                        return;
                    }
                }
                return;
            }
        }
        // Removing the head of the owner's list moves owner.b to the next entry.
        RenderNode2 current = owner.b;
        if (current == this) {
            owner.b = current.next;
            this.next = null;
            return;
        }
        RenderNode2 candidate = current != null ? current.next : null;
        while (true) {
            RenderNode2 previousNode = current;
            current = candidate;
            if (current == null) {
                break;
            }
            if (current == this) {
                // previousNode is the entry just before this one, so linking it to this.next skips
                // this entry.
                if (previousNode != null) {
                    previousNode.next = current.next;
                }
                this.next = null;
                return;
            }
            candidate = current.next;
        }
    }
}

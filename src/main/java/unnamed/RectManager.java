package unnamed;

/**
 * The rectangles of a composition's layout nodes. c.G holds them packed, three longs a node
 * (top-left, bottom-right, then the node's id in the low and its flags in the high bits); d
 * finds where a node's three start, adding an empty entry for a node not yet held.
 */
public final class RectManager {
    public final mo2 c = new mo2();
    public int count;

    public int d(ComposeLayoutNode node) {
        long[] rects = c.G instanceof long[] ? (long[]) c.G : new long[0];
        for (int i = 0; i < count * 3; i += 3) {
            if ((int) rects[i + 2] == node.K) {
                return i;
            }
        }
        int slot = count * 3;
        long[] grown = new long[slot + 3];
        System.arraycopy(rects, 0, grown, 0, Math.min(rects.length, slot));
        grown[slot + 2] = node.K & 0xffffffffL;
        c.G = grown;
        count++;
        return slot;
    }
}

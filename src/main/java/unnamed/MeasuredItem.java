package unnamed;

import java.util.List;

/**
 * One measured item of a lazy list: its placeables, the offset of each (x and y pairs in
 * offsets), where the item was positioned along the list (Integer.MIN_VALUE until it is), the
 * extra offset it is drawn at while it animates, and whether it is placed mirrored.
 */
public class MeasuredItem {
    public final List placeables;
    public final int[] offsets;
    public int positionedAt = Integer.MIN_VALUE;
    public long visualOffset;
    public boolean mirrored;

    public MeasuredItem(List placeables) {
        this.placeables = placeables;
        this.offsets = new int[placeables.size() * 2];
    }
}

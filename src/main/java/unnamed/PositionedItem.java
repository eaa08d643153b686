package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * One measured item of a lazy list: its key, whether the list is vertical, its placeables, its
 * offset once positioned (x in the high 32 bits, y in the low) and its size along the list
 * (Integer.MIN_VALUE until it is positioned), and the animator told of each placeable placed.
 */
public final class PositionedItem {
    /** Remembers, for each item key, the index of the last of its placeables that was placed. */
    public static final class Animator {
        public final HashMap<Object, Integer> placed = new HashMap<>();

        public void update(int placeableIndex, Object key) {
            placed.put(key, placeableIndex);
        }
    }

    public final Object key;
    public final boolean vertical;
    public final List placeables;
    public final Animator animator;
    public long offset;
    public int positionedSize = Integer.MIN_VALUE;

    public PositionedItem(Object key, boolean vertical, List placeables, Animator animator) {
        this.key = key;
        this.vertical = vertical;
        this.placeables = placeables;
        this.animator = animator;
    }
}

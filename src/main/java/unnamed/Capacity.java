package unnamed;

/** How far a growing array grows. */
public final class Capacity {
    private Capacity() {
    }

    /** About one and a half times oldCapacity, at least needed (rounded up to a power of two). */
    public static int expand(int oldCapacity, int needed) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < needed) {
            capacity = Integer.highestOneBit(needed - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}

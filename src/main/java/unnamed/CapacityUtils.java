package unnamed;

/** Growth of array-backed lists. */
public final class CapacityUtils {
    private CapacityUtils() {
    }

    /**
     * The capacity to grow to so that minCapacity fits: half as much again plus one, at least
     * minCapacity, at most Integer.MAX_VALUE.
     */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}

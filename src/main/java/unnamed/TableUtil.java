package unnamed;

/**
 * Sizes of the open-addressing hash sets: a table has a power of two less one slots (mask), is
 * kept at most 7/8 full, and grows to twice its size plus one.
 */
public final class TableUtil {
    private TableUtil() {
    }

    /**
     * The control word of an empty table: every byte empty (0x80), the lowest the sentinel
     * (0xFF), so writing the sentinel again leaves it unchanged.
     */
    public static final long[] EMPTY_LONGS = {0x80808080808080FFL};
    public static final long[] EMPTY_CONTROL = EMPTY_LONGS;

    /** The table size (a power of two less one) that holds at least capacity slots; 0 for none. */
    public static int tableSize(int capacity) {
        return capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0;
    }

    public static int slotsFor(int capacity) {
        return tableSize(capacity);
    }

    /** How many keys a table of mask slots takes before it grows: 7/8 of them (6 of 7). */
    public static int growthLimit(int mask) {
        return mask == 7 ? 6 : mask - mask / 8;
    }

    public static int growthLeftFor(int mask) {
        return growthLimit(mask);
    }

    /** The slots needed to hold capacity keys within the fill limit. */
    public static int capacityFor(int capacity) {
        return capacity == 7 ? 8 : capacity + (capacity - 1) / 7;
    }

    /** The next table size when a table of mask slots is full. */
    public static int grownCapacity(int mask) {
        return mask == 0 ? 6 : mask * 2 + 1;
    }
}

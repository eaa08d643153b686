package unnamed;

/** The slots of a hash table that has none yet. */
public final class EmptySlots {
    public static final long[] EMPTY_SLOTS = new long[0];

    private EmptySlots() {
    }
}

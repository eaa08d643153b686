package unnamed;

/** A range of text, start in the high 32 bits of packed and end in the low. */
public final class SelectionRange {
    public final long packed;

    public SelectionRange(long packed) {
        this.packed = packed;
    }

    /** Whether the range is empty: a cursor rather than a selection. */
    public static boolean isCollapsed(long packed) {
        return (int) (packed >> 32) == (int) packed;
    }
}

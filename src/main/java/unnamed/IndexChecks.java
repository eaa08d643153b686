package unnamed;

/** Index checks of the read-only lists. */
public final class IndexChecks {
    private IndexChecks() {
    }

    /** An index of an element: from 0 up to, not including, size. */
    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    /** A range start..end within 0..size, start not after end. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start (" + start + "), end (" + end
                    + ") must be within 0.." + size + ", start not after end");
        }
    }
}

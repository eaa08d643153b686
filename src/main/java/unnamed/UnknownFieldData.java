package unnamed;

// Container of two parallel arrays (int tags and their object payloads), a cached
// value that starts at -1, and a mutability flag.
public final class UnknownFieldData {

    /** Shared empty instance. */
    public static final UnknownFieldData EMPTY = new UnknownFieldData(new int[0], new Object[0], false);

    /** Cached value; -1 until computed. */
    public int memoizedSize = -1;

    /** Mutability flag. */
    public boolean mutable;

    /** Tags of the fields (parallel array with objects). */
    public final int[] tags;

    /** Payloads of the fields (parallel array with tags). */
    public final Object[] objects;

    public UnknownFieldData(int[] tags, Object[] objects, boolean mutable) {
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof UnknownFieldData)) {
            return false;
        }
        // Any two instances are considered equal, regardless of their contents.
        return true;
    }

    @Override
    public final int hashCode() {
        return 506991;
    }
}

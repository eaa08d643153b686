/*
 * An inclusive int range that a for-each loop walks through an IndexIterator. Two ranges compare
 * by their ends, and all empty ranges count as one value.
 */
package unnamed;

/** The ints first to last, both included; empty when first is above last. Equal by its ends. */
public final class IndexRange implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public IndexIterator iterator() {
        return new IndexIterator(first, last);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IndexRange)) {
            return false;
        }
        IndexRange other = (IndexRange) o;
        // Any two empty ranges are equal, so 5..2 equals 9..0. For that reason hashCode gives
        // every empty range -1, which keeps equal ranges' hashes equal.
        return (isEmpty() && other.isEmpty()) || (first == other.first && last == other.last);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * first + last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}

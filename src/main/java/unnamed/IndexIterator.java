/*
 * Counts up by one from first to last and hands out one int per call, stopping once the value
 * handed out reaches last.
 */
package unnamed;

import java.util.Iterator;

/** Walks the ints first..last (inclusive); hasMore tells whether one is left. */
public final class IndexIterator implements Iterator<Integer> {
    public final int last;
    public int next;
    public boolean hasMore;

    public IndexIterator(int first, int last) {
        this.next = first;
        this.last = last;
        this.hasMore = first <= last;
    }

    public int nextInt() {
        int value = next;
        // Stopping at last, rather than stepping past it, keeps next from overflowing when last is
        // Integer.MAX_VALUE. For example, 3..5 yields 3, 4 and 5.
        if (value >= last) {
            hasMore = false;
        } else {
            next++;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}

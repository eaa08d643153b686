/*
 * Pairs each element of the wrapped iterator with a running count and ends exactly when the
 * wrapped iterator does.
 */
package unnamed;

import java.util.Iterator;

/** Yields each element of source as an IndexedValue, counting from 0. */
public final class IndexingIterator implements Iterator {

    public final Iterator source;
    public int index;

    public IndexingIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public Object next() {
        int i = this.index++;
        // index turns negative once it wraps past Integer.MAX_VALUE. The check throws before
        // source.next(), so the wrapped iterator does not advance.
        if (i < 0) {
            throw new ArithmeticException("Index overflow has happened.");
        }
        return new IndexedValue(i, this.source.next());
    }
}

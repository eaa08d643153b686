package unnamed;

import java.util.Iterator;

/** Wraps an Iterable so that each element comes with its position, as an IndexedValue. */
public final class IndexedIterable implements Iterable {

    public final Iterable source;
    public final byte kind;

    public IndexedIterable(Iterable source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return new IndexingIterator(this.source.iterator());
    }
}

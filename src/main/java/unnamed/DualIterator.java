/*
 * Puts two underlying iterators behind one Iterator, one over an EntryGroup's entries and one over
 * a PersistentHashMapBuilder through a PersistentHashMapBuilderBaseIterator. The constructor fixes
 * mode, and every method switches on it, casting source back to the builder iterator in mode 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.markers.KMutableIterator;

/**
 * Iterates either a group's entries (mode 1, read-only) or the map given to
 * PersistentHashMapBuilderBaseIterator (mode 0), which alone supports remove.
 */
public final class DualIterator
implements Iterator,
KMutableIterator {
    public final byte mode;
    public final Iterator source;

    public DualIterator(EntryGroup group) {
        this.mode = 1;
        this.source = group.entries.iterator();
    }

    public DualIterator(PersistentHashMapBuilder map) {
        this.mode = 0;
        // Eight trie node iterators are created, each linked back to this adapter, and handed to
        // the builder iterator together with the map.
        TrieNodeBaseIterator[] iterators = new TrieNodeBaseIterator[8];
        for (int i = 0; i < 8; ++i) {
            iterators[i] = new TrieNodeMutableEntriesIterator(this);
        }
        this.source = new PersistentHashMapBuilderBaseIterator(map, iterators);
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0: {
                // In mode 0, the check reads PersistentHashMapBuilderBaseIterator's G field instead
                // of calling hasNext.
                return ((PersistentHashMapBuilderBaseIterator)this.source).G;
            }
        }
        return this.source.hasNext();
    }
    @Override
    public final void remove() {
        switch (this.mode) {
            case 0: {
                ((PersistentHashMapBuilderBaseIterator)this.source).remove();
                break;
            }
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                return (Map.Entry)((PersistentHashMapBuilderBaseIterator)this.source).next();
            }
        }
        // Group entries are cast to GroupEntry, so a list holding other types fails here with
        // ClassCastException.
        return (GroupEntry)this.source.next();
    }
}

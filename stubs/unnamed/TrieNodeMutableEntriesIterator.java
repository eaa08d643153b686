package unnamed;

/**
 * Stand-in for kotlinx.collections.immutable's iterator over one level of a map's entries, for the
 * iterator it serves.
 */
public final class TrieNodeMutableEntriesIterator extends TrieNodeBaseIterator {
    public final DualIterator owner;

    public TrieNodeMutableEntriesIterator(DualIterator owner) {
        this.owner = owner;
    }
}

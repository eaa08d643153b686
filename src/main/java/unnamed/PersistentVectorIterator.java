/*
 * Iterates a persistent vector whose elements are split between a trie of 32-element blocks and a
 * separate tail array. A TrieNodeIterator walks the trie part; next moves to the tail once that
 * iterator is exhausted, and previous reads from the tail until the index falls back to the trie's
 * tail offset.
 */
package unnamed;

public final class PersistentVectorIterator extends BaseVectorIterator {
    public final Object[] tail;
    public final TrieNodeIterator trieIterator;

    public PersistentVectorIterator(int index, int size, int height, Object[] root, Object[] tail) {
        super(index, size);
        this.tail = tail;
        // Number of elements held in the trie: all but the last, partial block of 32
        int rootSize = size - 1 & ~0x1f;
        // Clamps the start so the trie iterator never begins past its own range. Example: size 64
        // gives rootSize 63 & ~31 = 32, so the tail holds 32 elements.
        if (index > rootSize) {
            index = rootSize;
        }
        this.trieIterator = new TrieNodeIterator(root, index, rootSize, height);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            TrieNodeIterator trieNodeIterator = this.trieIterator;
            if (trieNodeIterator.hasNext()) {
                // index advances in step with the trie iterator so hasNext and hasPrevious stay
                // correct.
                this.index++;
                return trieNodeIterator.next();
            }
            int i = this.index;
            this.index = i + 1;
            // Subtracting the trie iterator's tailOffset turns the overall index into a position
            // in tail.
            return this.tail[i - trieNodeIterator.tailOffset];
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index;
            TrieNodeIterator trieNodeIterator = this.trieIterator;
            int offset = trieNodeIterator.tailOffset;
            // Moving back, tail elements come first; only at or below the offset does the trie
            // iterator step backwards.
            if (i > offset) {
                int newIndex = i - 1;
                this.index = newIndex;
                return this.tail[newIndex - offset];
            }
            int newIndex = i - 1;
            this.index = newIndex;
            return trieNodeIterator.previous();
        }
        ThrowHelper.throwNoSuchElement();
        return null;
    }
}

package unnamed;

/**
 * Iterates the elements held in the trie of a persistent vector: a tree of arrays of 32, height
 * levels deep, whose leaves hold the elements in order. tailOffset is how many it holds; the
 * vector's later elements are in its tail.
 */
public final class TrieNodeIterator extends BaseVectorIterator {
    public final Object[] root;
    public final int height;
    public final int tailOffset;

    public TrieNodeIterator(Object[] root, int index, int size, int height) {
        super(index, size);
        this.root = root;
        this.height = height;
        this.tailOffset = size;
    }

    private Object elementAt(int i) {
        Object[] node = root;
        for (int level = height - 1; level > 0; level--) {
            node = (Object[]) node[(i >> (5 * level)) & 31];
        }
        return node[i & 31];
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return elementAt(index++);
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new java.util.NoSuchElementException();
        }
        return elementAt(--index);
    }
}

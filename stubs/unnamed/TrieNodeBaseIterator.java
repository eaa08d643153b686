package unnamed;

/** Stand-in for kotlinx.collections.immutable's iterator over one level of a persistent map's tree. */
public abstract class TrieNodeBaseIterator {
}

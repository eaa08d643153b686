package unnamed;

/** The key of an entry that a Pair2 pairs with its value. */
public interface EntryKey {
}

package unnamed;

/** Gives the keys of a lazy list's items: the runs of items (with how many there are) and the key of an index. */
public interface KeyProvider {
    /** The runs of items of a list; itemCount is how many items they hold in all. */
    final class Intervals {
        public int itemCount;
    }

    Intervals getIntervals();

    Object keyAt(int index);
}

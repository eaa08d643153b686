package unnamed;

/** Stand-in for a renamed collections library iterator over one level of a map's entries, for the iterator it serves. */
public final class rw6 extends pw6 {
    public final DualIterator owner;

    public rw6(DualIterator owner) {
        this.owner = owner;
    }
}

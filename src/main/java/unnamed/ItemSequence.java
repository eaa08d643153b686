package unnamed;

/** A fixed sequence of items that can be walked. */
public interface ItemSequence extends Iterable {
}

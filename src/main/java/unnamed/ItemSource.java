package unnamed;

/** Gives the item at an index. */
public interface ItemSource {
    IndexedValue get(int i);
}

package unnamed;

/** Makes the item shown at an index of a line, given its packed size. */
public interface ItemFactory {
    Object create(int index, long packedSize, boolean isPlaceholder, LineItemSource source);
}

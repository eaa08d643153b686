package unnamed;

/** Receives the icon picked in an icon picker. */
public interface ItemHandler {
    void addItem(IconItem item);
}

package unnamed;

/**
 * Told when an icon is picked or loaded, to act on its item.
 */
public interface IconCallback {
    default void launchItem(IconItem item) {
    }
}

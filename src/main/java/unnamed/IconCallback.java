package unnamed;

/**
 * Told when an icon is picked or loaded, to act on its item.
 */
public interface IconCallback {
    default void launchItem(IconItem item) {
    }

    /** Told the items of the folder that it was asked for, on the loader's thread. */
    default void update(java.util.ArrayList items) {
    }
}

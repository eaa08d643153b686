package unnamed;

/**
 * Told when icons have been loaded, so the views showing them can refresh. onIconsLoaded is the
 * name the loaders call; it passes on to onIconLoaded, which passes on to refreshView.
 */
public interface IconLoadListener {
    default void onIconsLoaded() {
        onIconLoaded();
    }

    default void onIconLoaded() {
        refreshView();
    }

    default void refreshView() {
    }
}

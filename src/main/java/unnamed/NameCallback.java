package unnamed;

/**
 * Told each time the text of a search or name field changes.
 */
public interface NameCallback {
    default void onQueryChanged(String query) {
    }
}

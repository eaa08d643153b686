package unnamed;

/** A desktop feature told when the theme font or the battery changes. */
public interface FontListener {
    default void refresh(android.content.Context context) {
    }

    default void update(android.content.Intent intent) {
    }
}

package unnamed;

/** A desktop feature told when the theme icons or the battery changes. */
public interface IconListener {
    default void refresh(android.content.Context context) {
    }

    default void update(android.content.Intent intent) {
    }
}

package unnamed;

/** A desktop feature told when the theme layout or the battery changes. */
public interface LayoutListener {
    default void refresh(android.content.Context context) {
    }

    default void update(android.content.Intent intent) {
    }
}

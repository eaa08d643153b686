package unnamed;

/** A desktop feature told when the theme colours change, the battery changes or a colour is chosen. */
public interface ColorListener {
    default void refresh(android.content.Context context) {
    }

    default void update(android.content.Intent intent) {
    }

    default void onColorChosen(int color) {
    }
}

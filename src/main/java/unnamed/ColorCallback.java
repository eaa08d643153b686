package unnamed;

/**
 * Receives the colour chosen in a colour dialog.
 */
public interface ColorCallback {
    void onColorSelected(int color);
}

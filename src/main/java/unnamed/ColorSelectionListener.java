package unnamed;

/** Told of the color picked in a palette. */
public interface ColorSelectionListener {
    void onColorSelected(int color);
}

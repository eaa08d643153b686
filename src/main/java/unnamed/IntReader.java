package unnamed;

/**
 * Insets in pixels at a density: readInt the top, readLength the bottom, and for a layout
 * direction readIntWith the left and readLengthWith the right.
 */
public interface IntReader {
    int readInt(Input density);

    int readIntWith(Input density, Options layoutDirection);

    int readLength(Input density);

    int readLengthWith(Input density, Options layoutDirection);
}

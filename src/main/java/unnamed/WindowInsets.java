package unnamed;

/**
 * The window's insets in pixels, as the padding code reads them: a top, b right, c bottom and d
 * left (left and right for a layout direction); the same values as IntReader gives.
 */
public interface WindowInsets extends IntReader {
    default int a(Density density) {
        return readInt(density);
    }

    default int b(Density density, Options layoutDirection) {
        return readLengthWith(density, layoutDirection);
    }

    default int c(Density density) {
        return readLength(density);
    }

    default int d(Density density, Options layoutDirection) {
        return readIntWith(density, layoutDirection);
    }
}

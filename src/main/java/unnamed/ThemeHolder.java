package unnamed;

import java.util.Locale;

/** The host of the theme screens' navigation, and the message for a position outside a list. */
public final class ThemeHolder {

    /** Why a position (which may equal the size) is outside a list of that size. */
    public static String outOfBoundsMessage(String name, int index, int size) {
        if (index < 0) {
            return String.format(Locale.ROOT, "%s (%s) must not be negative", name, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return String.format(Locale.ROOT, "%s (%s) must not be greater than size (%s)", name, index, size);
    }
}

package unnamed;

/**
 * Writes colours as the hex strings that Color.parseColor reads back.
 */
public final class ColorHexFormatter {

    private ColorHexFormatter() {
    }

    /** The colour as #AARRGGBB, e.g. opaque red gives "#FFFF0000". */
    public static String toHex(int color) {
        return String.format("#%08X", color);
    }
}

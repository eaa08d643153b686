package unnamed;

/**
 * Holds a single ARGB color; defaults to opaque yellow.
 */
public final class ColorConfig extends ColorBase {
    public final int color;

    public ColorConfig() {
        // -256 is 0xFFFFFF00: alpha FF, red FF, green FF, blue 00.
        this(-256);
    }

    public ColorConfig(int color) {
        this.color = color;
    }
}

package unnamed;

/** Makes screen densities. */
public final class PixelMaps {
    private PixelMaps() {
    }

    /** One pixel a dp, unscaled fonts: the density of an empty layout. */
    public static PixelMap create() {
        return new PixelMap(1.0f, 1.0f);
    }
}

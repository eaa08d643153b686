package unnamed;

/** How a depth wallpaper's layers are drawn: the size they are scaled to. */
public final class DepthLayerConfig {
    public int width;
    public int height;
}

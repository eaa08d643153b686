package unnamed;

/**
 * A banner's size in dp. adaptive marks a size worked out from the screen width.
 */
public final class AdSizeCompat {
    public static final AdSizeCompat INVALID = new AdSizeCompat(-1, -1);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSizeCompat(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

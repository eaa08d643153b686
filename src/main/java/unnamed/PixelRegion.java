package unnamed;

/** A rectangle of pixels: its left and top corner, and its width and height. */
public final class PixelRegion {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public PixelRegion(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}

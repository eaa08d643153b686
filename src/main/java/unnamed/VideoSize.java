package unnamed;

/** A video frame size: width and height in pixels, and the pixel aspect ratio. */
public final class VideoSize {
    public final int width;
    public final float pixelRatio;
    public final int height;

    public VideoSize(int width, float pixelRatio, int height) {
        this.width = width;
        this.pixelRatio = pixelRatio;
        this.height = height;
    }
}

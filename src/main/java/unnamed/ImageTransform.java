package unnamed;

/** How a picked image is shown for cropping: its scale. */
public final class ImageTransform {
    public final float scale;

    public ImageTransform(float scale) {
        this.scale = scale;
    }
}

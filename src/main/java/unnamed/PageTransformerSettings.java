package unnamed;

/**
 * The carousel's settings: maxSize is the camera distance that its pages turn at.
 */
public class PageTransformerSettings extends PageTransformerConfig {
    public final float maxSize;

    public PageTransformerSettings(float maxSize) {
        this.maxSize = maxSize;
    }
}

package unnamed;

/**
 * Media type of a photo-picker request that asks for images from the gallery; this is the type
 * a pick request keeps.
 */
public final class GallerySource {

    public static final GallerySource INSTANCE = new GallerySource();

    private GallerySource() {
    }
}

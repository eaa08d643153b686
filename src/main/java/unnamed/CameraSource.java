package unnamed;

/**
 * Media type of a photo-picker request that asks for images only.
 */
public final class CameraSource {

    public static final CameraSource INSTANCE = new CameraSource();

    private CameraSource() {
    }
}

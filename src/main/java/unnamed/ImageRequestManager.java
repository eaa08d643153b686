package unnamed;

/**
 * An image load that finished off the main thread; DispatchTask3 kind 26 hands it back to its
 * loader on the main thread, which delivers the picture to the waiting views.
 */
public final class ImageRequestManager {

    /** Takes finished loads on the main thread. */
    public interface Loader {
        void process(ImageRequestManager request);
    }

    public final Loader loader;

    public ImageRequestManager(Loader loader) {
        this.loader = loader;
    }
}

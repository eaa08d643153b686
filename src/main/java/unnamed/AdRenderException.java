package unnamed;

/** A loaded ad could not be rendered. Part of the ads stand-in. */
public final class AdRenderException extends Exception {

    public AdRenderException(String message) {
        super(message);
    }
}

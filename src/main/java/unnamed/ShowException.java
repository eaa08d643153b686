package unnamed;

/** An ad could not be shown. Part of the ads stand-in. */
public final class ShowException extends Exception {

    public ShowException(Throwable cause) {
        super(cause);
    }
}

package unnamed;

/** An ad could not be shown; the cause tells why. */
public class InterstitialShowException extends Exception {
    public InterstitialShowException(Throwable cause) {
        super(cause);
    }
}

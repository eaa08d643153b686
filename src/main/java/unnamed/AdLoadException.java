package unnamed;

/** An ad could not be loaded; the code tells why. Part of the ads stand-in. */
public final class AdLoadException extends Exception {

    public final int errorCode;

    public AdLoadException(int errorCode) {
        super("Ad load failed with code " + errorCode);
        this.errorCode = errorCode;
    }
}

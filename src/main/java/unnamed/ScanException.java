package unnamed;

/** A barcode scan that could not run; code tells why (200: the scanner module is missing). */
public final class ScanException extends Exception {
    public final int code;

    public ScanException(String message, int code) {
        super(message);
        this.code = code;
    }
}

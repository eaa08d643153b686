package unnamed;

/** A load that failed for a reason the server gave (message). */
public class LoadException extends Exception {
    public final String message;

    public LoadException(String message) {
        super(message);
        this.message = message;
    }
}

package unnamed;

/** A load that failed for a reason the server gave (message): the server answered, so it isn't "offline". */
public class LoadException extends java.io.IOException {
    public final String message;

    public LoadException(String message) {
        super(message);
        this.message = message;
    }
}

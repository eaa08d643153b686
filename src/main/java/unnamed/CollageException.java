package unnamed;

/**
 * Thrown when a player profile request can't be carried out.
 */
public class CollageException extends Exception {
    public CollageException(String message) {
        super(message);
    }
}

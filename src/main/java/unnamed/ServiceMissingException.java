package unnamed;

/** The Play services app is missing, so its API can't be called. */
public class ServiceMissingException extends Exception {
    public ServiceMissingException(String message) {
        super(message);
    }
}

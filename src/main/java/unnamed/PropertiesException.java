package unnamed;

/** A property that is missing or can't be read as the type asked for. */
public class PropertiesException extends Exception {
    public PropertiesException(String message) {
        super(message);
    }
}

package unnamed;

/** A config payload whose bytes do not parse. */
public final class PayloadParseException extends Exception {
    public PayloadParseException(String message) {
        super(message);
    }
}

package unnamed;

/** Runtime exception carrying a numeric error code and an optional message. */
public final class CodedException extends RuntimeException {

    /**
     * Numeric code kept apart from the message text, so callers can branch on it without parsing
     * the message.
     */
    public final int errorCode;

    /** The same code under the name the status handlers read. */
    public final int statusCode;

    public CodedException(int errorCode, String message, StatusException cause) {
        super(formatMessage(errorCode, message), cause);
        this.errorCode = errorCode;
        this.statusCode = errorCode;
    }

    private static String formatMessage(int errorCode, String message) {
        // A code of 404 with message "x" gives "404: x"; a null message gives just "404".
        return message == null ? String.valueOf(errorCode) : errorCode + ": " + message;
    }
}

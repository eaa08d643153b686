package unnamed;

/** Audio data that could not be parsed: malformed, or of a kind that is not supported. */
public final class AudioParseException extends Exception {
    /** Whether the data was well formed but uses something unsupported. */
    public final boolean unsupported;

    public AudioParseException(String message, Throwable cause, boolean unsupported) {
        super(message, cause);
        this.unsupported = unsupported;
    }

    public static AudioParseException malformed(Throwable cause, String message) {
        return new AudioParseException(message, cause, false);
    }

    public static AudioParseException unsupported(String message) {
        return new AudioParseException(message, null, true);
    }
}

package unnamed;

/** A failed download: the HTTP status (-1 for an I/O error, -2 for any other) and a message. */
public final class FetchFailure implements FetchResult {
    public final int code;
    public final String message;

    public FetchFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

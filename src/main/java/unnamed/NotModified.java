package unnamed;

/** The server's copy has not changed since the ETag sent (HTTP 304). */
public final class NotModified implements FetchResult {
    public static final NotModified INSTANCE = new NotModified();

    private NotModified() {
    }
}

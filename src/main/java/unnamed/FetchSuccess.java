package unnamed;

/** A downloaded body and its ETag (null when the server sent none). */
public final class FetchSuccess implements FetchResult {
    public final String body;
    public final String etag;

    public FetchSuccess(String body, String etag) {
        this.body = body;
        this.etag = etag;
    }
}

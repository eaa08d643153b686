package unnamed;

/** A response body that keeps only the content type and length of the body it replaces. */
public final class UnreadableResponseBody extends HttpResponseBody {
    public final String contentType;
    public final long contentLength;

    public UnreadableResponseBody(String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public String h() {
        return contentType;
    }

    @Override
    public long g() {
        return contentLength;
    }
}

package unnamed;

/** A response body: its content type and length (-1 when unknown), and its bytes. */
public final class HttpBody {

    public final String contentType;
    public final long contentLength;
    public final BufferedByteSource source;

    public HttpBody(String contentType, long contentLength, BufferedByteSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }
}

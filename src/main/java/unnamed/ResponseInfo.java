package unnamed;

/** An HTTP response: its status code and body. */
public class ResponseInfo {
    public final int statusCode;
    public final byte[] body;

    public ResponseInfo(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}

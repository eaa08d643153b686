package unnamed;

/** An HTTP/2 error code, as sent in GOAWAY and RST_STREAM frames. */
public enum ErrorCode {
    PROTOCOL_ERROR(1),
    REFUSED_STREAM(7);

    public final int httpCode;

    ErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}

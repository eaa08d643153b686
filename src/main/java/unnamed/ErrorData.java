package unnamed;

/** An ad error: its code, message and domain, the underlying error if any, and response info. */
public class ErrorData {
    public final int code;
    public final String message;
    public final String domain;
    public final ErrorData cause;
    public final Object responseInfo;

    public ErrorData(int code, String message, String domain, ErrorData cause, Object responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    @Override
    public String toString() {
        return "ErrorData{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}

package unnamed;

/** A failed network request: its code (an HTTP status, or a negative transport failure). */
public class RequestError extends Exception {
    public final int code;

    public RequestError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

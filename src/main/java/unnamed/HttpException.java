package unnamed;

/**
 * A server answer that is not a success: its status code and error id.
 */
public class HttpException extends Exception {
    public final int code;
    public final String message;

    public HttpException(int code, String message) {
        super(code + " " + message);
        this.code = code;
        this.message = message;
    }
}

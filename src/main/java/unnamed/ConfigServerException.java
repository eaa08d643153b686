package unnamed;

/**
 * The remote config server refused a request: its message and HTTP status.
 */
public class ConfigServerException extends Exception {
    public final Integer httpStatus;
    public final int code;

    public ConfigServerException(String message, Integer httpStatus, int code) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }
}

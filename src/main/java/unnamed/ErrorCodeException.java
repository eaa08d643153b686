package unnamed;

public class ErrorCodeException extends Exception {
    public final int code;

    /**
     * Creates a new ErrorCodeException with the specified code and message
     * @param code the error code
     * @param message the error message
     */
    public ErrorCodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Creates a new ErrorCodeException with the specified code
     * @param code the error code
     */
    public ErrorCodeException(int code) {
        super();
        this.code = code;
    }

    /**
     * Creates a new ErrorCodeException with the specified message and cause
     * @param message the error message
     * @param cause the cause of the exception
     */
    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
        this.code = 1; // Default error code
    }
}

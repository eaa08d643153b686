package unnamed;

/** Makes ad errors. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    /** The error with the given code, keeping its message, domain and cause. */
    public static ErrorData withSeverity(int code, ErrorData error) {
        return new ErrorData(code, error.message, error.domain, error.cause, error.responseInfo);
    }
}

package unnamed;

/** A failed call to a Play services API, with its status. */
public class ApiError extends Exception {
    /** The status of a call: its code and message. */
    public static final class Status {
        public final int statusCode;
        public final String message;

        public Status(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }
    }

    public final Status status;

    public ApiError(Status status) {
        super(status.statusCode + ": " + status.message);
        this.status = status;
    }
}

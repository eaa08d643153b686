package unnamed;

/** The status a service call ended with: its code, message and the intent that resolves it. */
public final class StatusResult {
    public final int code;
    public final String message;
    public final Object resolution;

    public StatusResult(int code, String message, Object resolution) {
        this.code = code;
        this.message = message;
        this.resolution = resolution;
    }
}

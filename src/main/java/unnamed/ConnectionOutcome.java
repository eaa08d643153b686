package unnamed;

/** How a connection attempt ended: its status code and message. */
public final class ConnectionOutcome {
    public final int code;
    public final String message;

    public ConnectionOutcome(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

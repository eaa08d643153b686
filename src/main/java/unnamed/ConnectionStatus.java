package unnamed;

/** The outcome of connecting to a service: 0 is success, any other code an error. */
public final class ConnectionStatus {

    public final int errorCode;
    public final Object resolution;
    public final String message;

    public ConnectionStatus(int errorCode, Object resolution, String message) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.message = message;
    }
}

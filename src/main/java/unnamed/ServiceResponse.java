package unnamed;

/** A service's answer: its status code and payload. */
public final class ServiceResponse {
    public final int status;
    public final Object payload;

    public ServiceResponse(int status, Object payload) {
        this.status = status;
        this.payload = payload;
    }
}

package unnamed;

/** A request's parsed result, or the error it ended with. */
public final class RequestResponse {
    public Object result;
    public Exception error;
}

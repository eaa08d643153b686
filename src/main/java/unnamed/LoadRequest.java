package unnamed;

/** An ad load, and the server's response once it came. */
public final class LoadRequest {
    public ServerResponse serverResponse;
}

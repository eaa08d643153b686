package unnamed;

/** The ad server's answer to a load request: its body. */
public final class ServerResponse {
    public final String body;

    public ServerResponse(String body) {
        this.body = body;
    }
}

package unnamed;

/** What an ad load brought: the ad's response body. */
public final class AdPayload {
    public final String body;

    public AdPayload(String body) {
        this.body = body;
    }
}

package unnamed;

/** How a mediation adapter answered an ad request; queryId names the request. Part of the ads stand-in. */
public final class AdapterStatus {
    public final String queryId;

    public AdapterStatus(String queryId) {
        this.queryId = queryId;
    }
}

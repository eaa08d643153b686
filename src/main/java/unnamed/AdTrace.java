package unnamed;

/** The trace of one ad request, for its logs. */
public final class AdTrace {

    public final String requestId;

    public AdTrace(String requestId) {
        this.requestId = requestId;
    }
}

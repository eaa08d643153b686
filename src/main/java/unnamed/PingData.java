package unnamed;

/** Ad SDK stand-in: an ad ping kept offline: when, for which query and url, and its state. */
public final class PingData {
    public long timestamp;
    public Object gwsQueryId;
    public Object url;
    public int eventState;
}

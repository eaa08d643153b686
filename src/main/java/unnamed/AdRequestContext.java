package unnamed;

/** The ad's request context: the client version (d). */
public final class AdRequestContext {
    public final Object d;

    public AdRequestContext(AdsClientVersion version) {
        this.d = version;
    }
}

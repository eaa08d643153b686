package unnamed;

/** The ad's request context: the client version (d). */
public final class hz9 {
    public final Object d;

    public hz9(AdsClientVersion version) {
        this.d = version;
    }
}

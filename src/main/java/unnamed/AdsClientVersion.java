package unnamed;

/** The version of the ads client (G). */
public final class AdsClientVersion {
    public final int G;

    public AdsClientVersion(int version) {
        this.G = version;
    }
}

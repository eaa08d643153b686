package unnamed;

/** The version of the ads client (G). */
public final class d67 {
    public final int G;

    public d67(int version) {
        this.G = version;
    }
}

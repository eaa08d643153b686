package unnamed;

/** The ad's request context: the client version (d). */
public final class hz9 {
    public final Object d;

    public hz9(d67 version) {
        this.d = version;
    }
}

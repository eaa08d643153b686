package unnamed;

/** Stand-in for a renamed product made with a name, two settings, a flag and options. */
public final class bdb extends o0b {
    public final String name;
    public final Object d;
    public final Object e;
    public final boolean flag;
    public final mp6 options;

    public bdb(String name, Object d, Object e, boolean flag, mp6 options) {
        this.name = name;
        this.d = d;
        this.e = e;
        this.flag = flag;
        this.options = options;
    }
}

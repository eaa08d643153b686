package unnamed;

/** Stand-in for a renamed executor product made with a name, its owner and three settings. */
public final class p99 implements d5b {
    public final String name;
    public final w99 owner;
    public final Object d;
    public final Object e;
    public final Object h;

    public p99(String name, w99 owner, Object d, Object e, Object h) {
        this.name = name;
        this.owner = owner;
        this.d = d;
        this.e = e;
        this.h = h;
    }
}

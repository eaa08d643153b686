package unnamed;

/** Stand-in for a renamed product made with a name, its owner and four settings. */
public final class y99 implements d5b {
    public final String name;
    public final w99 owner;
    public final Object d;
    public final Object e;
    public final Object m;
    public final Object n;

    public y99(String name, w99 owner, Object d, Object e, Object m, Object n) {
        this.name = name;
        this.owner = owner;
        this.d = d;
        this.e = e;
        this.m = m;
        this.n = n;
    }
}

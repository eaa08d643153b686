package unnamed;

/** Stand-in for renamed settings that the products are made with (d, e, h, m, n). */
public final class p89 {
    public Object d;
    public Object e;
    public Object h;
    public Object m;
    public Object n;
}

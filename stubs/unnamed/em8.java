package unnamed;

/** Stand-in for a renamed timeline period, by the short names its users read: b its uid, c its window's index. */
public final class em8 {
    public Object b;
    public int c;
}

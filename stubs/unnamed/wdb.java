package unnamed;

/**
 * Stand-in for a renamed library base class (no served version has its short names): it keeps
 * the source that a delegate hands it.
 */
public class wdb {
    public final Object source;

    public wdb(Object source) {
        this.source = source;
    }
}

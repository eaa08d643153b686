package unnamed;

/** A holder of one value that a block fills in for its caller to read afterwards. */
public final class ThreadConfig {
    public Object value;
}

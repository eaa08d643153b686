package unnamed;

/** A value made on first use and kept: getValue makes it once, then gives the same value. */
public interface LazySerializer {
    Object getValue();
}

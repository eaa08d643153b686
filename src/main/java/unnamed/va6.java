package unnamed;

/** A value that may change, read with getValue. */
public interface va6 {
    Object getValue();
}

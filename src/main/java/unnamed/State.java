package unnamed;

/** A value that may change, read with getValue. */
public interface State {
    Object getValue();
}

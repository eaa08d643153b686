package unnamed;

/** A source of values that a flow's state points at. */
public interface Source {
}

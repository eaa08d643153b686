package unnamed;

/** A state value of a composition that a gesture's callbacks read when they run. */
public interface StateValue {
}

package unnamed;

/** Marks an object as a function value. */
public interface FunctionMarker {
}

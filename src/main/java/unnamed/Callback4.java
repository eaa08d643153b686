package unnamed;

/** A marker type that a callback carries. */
public interface Callback4 {
}

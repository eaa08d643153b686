package unnamed;

/** A type that only marks its implementations; it has no members. */
public interface Marker {
}

package unnamed;

/** Marks a map view as one that may be changed. */
public interface MutableMapMarker {
}

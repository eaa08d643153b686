package unnamed;

/**
 * Marks a collection, map or iterator that Kotlin code sees as read-only; such a map is cast to a
 * mutable one only when it also carries MutableMapMarker.
 */
public interface CursorIterator {
}

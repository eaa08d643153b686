package unnamed;

/**
 * Supplies a value once it is available.
 */
public interface Future2 {
    Object get();
}

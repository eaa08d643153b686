package unnamed;

/**
 * Supplies one int on demand. Its meaning is set by each implementer.
 */
public interface ValueProvider {
    int getValue();
}

package unnamed;

/**
 * Supplies one int on demand. Its meaning is set by each implementer.
 */
public interface ValueProvider {
    /**
     * The int form of get(); implementers that supply an int override it.
     */
    default int getValue() {
        return ((Number) get()).intValue();
    }

    /**
     * Supplies a value on demand through get().
     */
    public abstract java.lang.Object get();
}

package unnamed;

/**
 * Supplies a value on demand through get().
 */
public interface ValueProvider {
    public abstract java.lang.Object get();
}

package unnamed;

/**
 * A composition local: defaultFactory makes the value read where none is provided, and getCache
 * is where a kind of local keeps it.
 */
public abstract class BaseProvider {
    public final ValueSupplier2 defaultFactory;

    public BaseProvider(ValueSupplier2 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public abstract CacheInterface getCache();
}

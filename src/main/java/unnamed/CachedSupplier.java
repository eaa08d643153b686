/*
 * Runs its factory once, with a null argument, the first time get is called, and hands back that
 * stored result on every later call.
 */
package unnamed;

/** Works out a value once, on first request, and keeps it. */
public final class CachedSupplier {
    private final CollectionPredicate factory;
    private volatile boolean done;
    private Object value;

    private CachedSupplier(CollectionPredicate factory) {
        this.factory = factory;
    }

    public static CachedSupplier of(CollectionPredicate factory) {
        return new CachedSupplier(factory);
    }

    public Object get() {
        // Done is checked once outside the lock and again inside it, so the factory runs only once
        // even when threads race. If the factory throws, done stays false and the next get tries
        // again.
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = factory.invoke(null);
                    done = true;
                }
            }
        }
        return value;
    }
}

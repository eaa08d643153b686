/*
 * Wraps a Consumer2 so its get runs at most once and the result is cached for every later call. of
 * never wraps a wrapper twice. get uses double-checked locking on volatile fields, with the
 * UNINITIALIZED sentinel marking the empty state, so a null result is also cached.
 */
package unnamed;

public final class DoubleCheckProvider implements Consumer2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Consumer2 delegate;
    public volatile Object instance;

    public static Consumer2 of(Consumer2 consumer2) {
        if (consumer2 instanceof DoubleCheckProvider) {
            return consumer2;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider();
        provider.instance = UNINITIALIZED;
        provider.delegate = consumer2;
        return provider;
    }

    @Override // unnamed.Consumer2
    public final Object get() {
        // Fast path without the lock; volatile makes a value stored by another thread visible
        // here.
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj != obj2) {
            return obj;
        }
        synchronized (this) {
            Object obj3 = this.instance;
            if (obj3 == obj2) {
                obj3 = this.delegate.get();
                // If the delegate re-entered this provider and already stored a value, that value
                // must be the same object, or the call fails.
                Object obj4 = this.instance;
                if (obj4 != obj2 && obj4 != obj3) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj4 + " & " + obj3 + ". This is likely due to a circular dependency.");
                }
                this.instance = obj3;
                // The delegate is dropped once the value is stored, so it can be garbage-collected
                // and is never called again.
                this.delegate = null;
            }
            return obj3;
        }
    }
}

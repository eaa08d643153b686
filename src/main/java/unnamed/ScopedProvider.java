package unnamed;

/**
 * Caches the first value its delegate returns, using double-checked locking. The instance field
 * holds UNINITIALIZED until then, so a null result still counts as cached.
 */
public final class ScopedProvider implements Provider2 {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider2 delegate;
  public volatile Object instance;

  public static Provider2 of(Provider2 delegate) {
    // Wrapping twice would add a second lock and cache, so an existing ScopedProvider is returned
    // unchanged.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.instance = UNINITIALIZED;
    scopedProvider.delegate = delegate;
    return scopedProvider;
  }

  @Override
  public final Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized(this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A re-entrant call may already have stored a different value.
          Object current = instance;
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          // Null out the reference to the delegate so we can GC the delegate if possible.
          delegate = null;
        }
      }
    }
    return result;
  }
}

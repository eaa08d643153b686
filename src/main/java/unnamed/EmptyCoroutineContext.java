/*
 * The one shared instance, E, is a context with nothing in it: lookups by key give null, fold
 * returns its start value unchanged, and joining with another context or element returns the other
 * one.
 */
package unnamed;

/** The coroutine context with no elements: nothing is found in it, and joining it adds nothing. */
public final class EmptyCoroutineContext implements KeyedCoroutineContext {
    public static final EmptyCoroutineContext E = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public CoroutineElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(BinaryFunction operation, Object initial) {
        return initial;
    }

    @Override
    public CoroutineElement plus(CoroutineElement other) {
        return other;
    }

    @Override
    public CoroutineElement minusKey(ContextKey key) {
        // Removing any key leaves it empty, so it returns itself.
        return this;
    }

    @Override
    public Object H(Object key) {
        return null;
    }

    @Override
    public KeyedCoroutineContext E(KeyedCoroutineContext other) {
        return other;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}

package unnamed;

/** Makes coroutine scopes over a context. */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    /** The scope whose context is the given context element. */
    public static ContextCoroutineScope create(Object contextElement) {
        return new ContextCoroutineScope((CoroutineContext) contextElement);
    }

    public static ContextCoroutineScope createScope(CoroutineContext context) {
        return new ContextCoroutineScope(context);
    }
}

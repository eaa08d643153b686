package unnamed;

/**
 * Scope that only exposes the context it was built with. toString includes that context.
 */
public final class ContextCoroutineScope implements CoroutineScope {
    public final CoroutineContext context;

    public ContextCoroutineScope(CoroutineContext coroutineContext2) {
        this.context = coroutineContext2;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }
}

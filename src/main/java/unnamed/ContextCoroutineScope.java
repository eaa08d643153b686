package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Scope that only exposes the context it was built with. toString includes that context.
 */
public final class ContextCoroutineScope implements CoroutineScope {
    public final CoroutineContext context;

    /** Set once the scope is cancelled: work is no longer to be launched in it. */
    public CancellationException cancellation;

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

package unnamed;

import java.util.concurrent.CancellationException;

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

    /** Cancels the scope, for the cause or a plain cancellation when none is given. */
    public static void cancelScope(ContextCoroutineScope scope, CancellationException cause) {
        scope.cancellation = cause != null ? cause : new CancellationException("Scope cancelled");
    }
}

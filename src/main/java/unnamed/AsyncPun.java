package unnamed;

/**
 * A continuation that its dispatcher resumes: the scope runs when the dispatcher gets to it.
 */
public class AsyncPun implements ScreenContext {
    public final ContextHolder dispatcher;
    public final AbstractScope scope;

    public AsyncPun(ContextHolder dispatcher, AbstractScope scope) {
        this.dispatcher = dispatcher;
        this.scope = scope;
    }

    @Override
    public KeyedCoroutineContext getContext() {
        return scope.getContext();
    }
}

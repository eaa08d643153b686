package unnamed;

/**
 * A block started in a given context: it runs fold on first resume and reports to the outer
 * continuation.
 */
public class ContextWrapper implements ScreenContext {
    public final ScreenContext source;
    public final KeyedCoroutineContext context;
    public final FoldOperation fold;
    public final ScreenContext outer;

    public ContextWrapper(ScreenContext source, KeyedCoroutineContext context, FoldOperation fold, ScreenContext outer) {
        this.source = source;
        this.context = context;
        this.fold = fold;
        this.outer = outer;
    }

    @Override
    public KeyedCoroutineContext getContext() {
        return context;
    }
}

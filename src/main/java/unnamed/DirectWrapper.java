package unnamed;

/**
 * A block started without a dispatcher: it runs fold on first resume, in the source's context,
 * and reports to the outer continuation.
 */
public class DirectWrapper implements ScreenContext {
    public final ScreenContext source;
    public final ScreenContext outer;
    public final FoldOperation fold;

    public DirectWrapper(ScreenContext source, ScreenContext outer, FoldOperation fold) {
        this.source = source;
        this.outer = outer;
        this.fold = fold;
    }

    @Override
    public KeyedCoroutineContext getContext() {
        return source.getContext();
    }
}

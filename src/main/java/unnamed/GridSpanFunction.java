package unnamed;

/**
 * A span function: with a span selector, the span it picks for the line it is handed; without
 * one, a single cell (1).
 */
public final class GridSpanFunction implements CollectionPredicate {
    public final CollectionPredicate selector;
    public final byte kind;

    public GridSpanFunction(CollectionPredicate selector, byte kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object line) {
        return selector != null ? selector.invoke(line) : Integer.valueOf(1);
    }
}

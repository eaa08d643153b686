package unnamed;

/**
 * The key and span functions of a paged grid. Kind 26 keys an item by itself; kind 27 gives an
 * item a whole line: the span is the line's span, which it is handed.
 */
public final class PagedGridItemFunction implements CollectionPredicate {
    public final byte kind;

    public PagedGridItemFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}

package unnamed;

/**
 * One interval of a lazy list's items: the key and content type of each item by index, the
 * item's span (third; null for plain lists), and its content.
 */
public final class LazyListInterval {
    public final Object key;
    public final Object type;
    public final Object span;
    public final ComposableLambdaImpl item;

    public LazyListInterval(Object key, Object type, Object span, ComposableLambdaImpl item) {
        this.key = key;
        this.type = type;
        this.span = span;
        this.item = item;
    }
}

package unnamed;

/**
 * Two ints that go together, such as a range's start and end; as the holder of a text's line
 * layout it also keeps the layout (cached, or made lazily) and the factory of its line items.
 */
public final class IntPairHolder {
    /** The result of parsing nothing: no value, no rest. */
    public static final ParseResult EMPTY = new ParseResult((Object) null, (Object) null, (byte) 0);

    public final int first;
    public final int second;
    public boolean useCached;
    public LineLayout cached;
    public kotlin.Lazy lazyContent;
    public ItemFactory itemFactory;

    public IntPairHolder(int first, int second) {
        this.first = first;
        this.second = second;
    }
}

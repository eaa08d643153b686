package unnamed;

/** The empty set of extras, used when a caller supplies none. */
public final class OrderedMapDefaults extends OrderedMapBase {
    public static final OrderedMapDefaults INSTANCE = new OrderedMapDefaults();

    private OrderedMapDefaults() {
    }
}

/*
 * Map wrapper that copies the entries of another OrderedMapBase's map into its own; the int
 * constructor copies from OrderedMapDefaults.INSTANCE.
 */
package unnamed;

public final class OrderedMapCopy extends OrderedMapBase {
    public OrderedMapCopy(int expectedMaxSize) {
        this(OrderedMapDefaults.INSTANCE);
    }

    public OrderedMapCopy(OrderedMapBase orderedMap) {
        super();
        this.map.putAll(orderedMap.map);
    }
}

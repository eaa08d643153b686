/*
 * Thin helpers over ConcurrentContainer: make one, store a key and value at the slot its findIndex
 * gives, or remove by key.
 */
package unnamed;

/** Writes to a ConcurrentContainer. */
public final class ContainerOps {
    private ContainerOps() {
    }

    public static ConcurrentContainer newContainer() {
        return new ConcurrentContainer();
    }

    public static void put(ConcurrentContainer container, Object key, Object value) {
        int index = container.findIndex(key);
        // A negative index is complemented into a slot, so -3 becomes 2.
        if (index < 0) {
            index = ~index;
        }
        container.keys[index] = key;
        container.values[index] = value;
    }

    public static Object remove(ConcurrentContainer container, Object key) {
        return container.remove(key);
    }
}

/*
 * Holds an ObjectStore and a shared static ModelFactory; when cleared with a store size of zero or
 * less it resets the size to 0, and otherwise it queries the first value's class and calls
 * Errors.fail.
 */
package unnamed;

public class RecycledPool extends CloseableRegistry {
    public static final ModelFactory FACTORY = new ModelFactory((byte) 2);
    public final ObjectStore pool = new ObjectStore(0);

    @Override // unnamed.CloseableRegistry
    public final void onCleared() {
        ObjectStore pool = this.pool;
        int size = pool.size;
        if (size <= 0) {
            Object[] values = pool.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            pool.size = 0;
            return;
        }
        pool.valueAt(0).getClass();
        Errors.fail();
    }
}

/*
 * Caches the first result of a wrapped supplier. wrap returns LazyValue3 and ValueSource objects
 * unchanged, and get calls the supplier once, stores the result and drops the supplier.
 */
package unnamed;

public final class LazyValue3 implements ToolCallback {
    public static final Object UNSET = new Object();
    public volatile Object value;
    public volatile ToolCallback supplier;

    public static ToolCallback wrap(ToolCallback objectSupplier) {
        if ((objectSupplier instanceof LazyValue3) || (objectSupplier instanceof ValueSource)) {
            return objectSupplier;
        }
        LazyValue3 v = new LazyValue3();
        v.value = UNSET;
        v.supplier = objectSupplier;
        return v;
    }

    @Override
    public final Object get() {
        Object obj = this.value;
        // A null result is stored as null, which differs from UNSET, so it is cached too.
        if (obj == UNSET) {
            ToolCallback s = this.supplier;
            // Reaching here means another thread finished in between; value is written before
            // supplier is cleared, so re-reading value returns the stored result.
            if (s == null) {
                return this.value;
            }
            obj = s.get();
            this.value = obj;
            this.supplier = null;
        }
        return obj;
    }
}

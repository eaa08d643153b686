package unnamed;

/**
 * As a property reference, compute() and get() both return the value held by primary; reflect()
 * returns this instance. As a lazy value, getValue() makes the value on first use.
 */
public final class LazyValue extends LazyBase implements LazySource {
    private Computation initializer;
    private boolean initialized;
    /** The value once it is made; set at once when the value itself is given. */
    public volatile Object value;

    public LazyValue(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    /** A lazy value: made by the computation on first use, or the given value itself. */
    public LazyValue(Object initializerOrValue) {
        super(null, LazyValue.class, "value", "getValue()Ljava/lang/Object;", 0);
        if (initializerOrValue instanceof Computation) {
            this.initializer = (Computation) initializerOrValue;
        } else {
            this.value = initializerOrValue;
            this.initialized = true;
        }
    }

    /** The value, made by the computation once, under this instance's lock. */
    public final synchronized Object getValue() {
        if (!initialized) {
            value = initializer.get();
            initialized = true;
            initializer = null;
        }
        return value;
    }

    public final synchronized boolean isInitialized() {
        return initialized;
    }

    @Override
    public final Object compute() {
        return get();
    }

    @Override
    public final LazyReference reflect() {
        return this;
    }

    @Override
    public final Object get() {
        return ((MutableState) this.primary).getValue();
    }
}

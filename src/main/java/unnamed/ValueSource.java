package unnamed;

/**
 * A provider that makes its value once and then keeps it. The factory is a ToolCallback that
 * makes the value, or the value itself. ref is the source itself and value the value once made;
 * first and second are the two values of a source that carries a pair.
 */
public final class ValueSource implements ToolCallback {
    private static final Object UNSET = new Object();

    public final ValueSource ref = this;
    public volatile Object value = UNSET;
    public Object first;
    public Object second;
    private Object factory;

    public ValueSource(Object factory) {
        this.factory = factory;
    }

    public static ValueSource of(Object factory) {
        return factory instanceof ValueSource ? (ValueSource) factory : new ValueSource(factory);
    }

    /** The source that a map of sources is built from: the source itself. */
    public static ValueSource toMapSource(ValueSource source) {
        return source;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    Object made = factory;
                    result = made instanceof ToolCallback ? ((ToolCallback) made).get() : made;
                    value = result;
                    factory = null;
                }
            }
        }
        return result;
    }
}

package unnamed;

/**
 * compute() and get() both return the value held by primary; reflect() returns this instance.
 */
public final class LazyValue extends LazyBase implements LazySource {
    public LazyValue(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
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
        return ((wc4) this.primary).getValue();
    }
}

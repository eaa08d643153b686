package unnamed;

import java.io.Serializable;

/** A lazy value that is already made: what a SafeLazy is written as when it is serialized. */
public final class LazyProxy implements LazySerializer, Serializable {
    private static final long serialVersionUID = 1L;

    public final Object value;

    public LazyProxy(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

package unnamed;

import java.io.Serializable;

public final class ChainHolder implements Serializable {
    private static final long serialVersionUID = 0L;
    public final KeyedCoroutineContext[] elements;

    public ChainHolder(KeyedCoroutineContext[] elements) {
        this.elements = elements;
    }

    /**
     * Deserialization returns the result of folding each element, in order, onto EmptyCoroutineContext.E with E. An
     * empty array yields EmptyCoroutineContext.E.
     */
    private final Object readResolve() {
        KeyedCoroutineContext[] array = this.elements;
        int length = array.length;
        KeyedCoroutineContext coroutineContext = EmptyCoroutineContext.E;
        for(int i = 0; i < length; ++i) {
            coroutineContext = coroutineContext.E(array[i]);
        }
        return coroutineContext;
    }
}

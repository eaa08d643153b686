package unnamed;

import java.io.Serializable;

public final class ChainHolder implements Serializable {
    private static final long serialVersionUID = 0L;
    public final qx0[] elements;

    public ChainHolder(qx0[] elements) {
        this.elements = elements;
    }

    /**
     * Deserialization returns the result of folding each element, in order, onto EmptyCoroutineContext.E with E. An
     * empty array yields EmptyCoroutineContext.E.
     */
    private final Object readResolve() {
        qx0[] array = this.elements;
        int length = array.length;
        qx0 coroutineContext = EmptyCoroutineContext.E;
        for(int i = 0; i < length; ++i) {
            coroutineContext = coroutineContext.E(array[i]);
        }
        return coroutineContext;
    }
}

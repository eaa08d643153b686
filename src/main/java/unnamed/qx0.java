package unnamed;

/**
 * A coroutine context: H looks an element up by its key, E joins another context to this one.
 */
public interface qx0 extends CoroutineElement {
    Object H(Object key);

    qx0 E(qx0 other);
}

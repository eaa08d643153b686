package unnamed;

/**
 * A coroutine context: H looks an element up by its key, E joins another context to this one.
 */
public interface KeyedCoroutineContext extends CoroutineElement {
    Object H(Object key);

    KeyedCoroutineContext E(KeyedCoroutineContext other);
}

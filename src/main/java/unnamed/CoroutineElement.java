package unnamed;

/**
 * A coroutine context, or one element of it: get finds the element under a key, fold visits each
 * element, plus joins another context to this one (its elements win), minusKey drops a key.
 */
public interface CoroutineElement extends CoroutineContext {
    CoroutineElement get(ContextKey key);

    Object fold(BinaryFunction operation, Object initial);

    CoroutineElement plus(CoroutineElement other);

    CoroutineElement minusKey(ContextKey key);
}

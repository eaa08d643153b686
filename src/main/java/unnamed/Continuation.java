package unnamed;

/** A suspended computation waiting to be resumed, in its coroutine context. */
public interface Continuation {
    CoroutineContext getContext();
}

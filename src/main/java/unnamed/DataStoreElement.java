package unnamed;

/** One element of a coroutine context: a context of its own that holds itself under its key. */
public interface DataStoreElement extends CoroutineElement {
    ContextKey getKey();
}

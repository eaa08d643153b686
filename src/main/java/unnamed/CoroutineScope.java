package unnamed;

/** What coroutines are launched in: it only gives the context they run in. */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}

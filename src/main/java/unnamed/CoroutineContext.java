package unnamed;

/** The context a coroutine runs in: its job, dispatcher and other elements. */
public interface CoroutineContext {
}

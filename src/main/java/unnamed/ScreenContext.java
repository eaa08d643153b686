package unnamed;

/**
 * A continuation: code waiting to resume, in its coroutine context.
 */
public interface ScreenContext {
    KeyedCoroutineContext getContext();
}

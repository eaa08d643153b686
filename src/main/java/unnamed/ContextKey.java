package unnamed;

/** The key that a coroutine context element is stored and looked up under. */
public interface ContextKey {
}

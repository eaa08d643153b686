package unnamed;

/**
 * The key under which a coroutine context holds its dispatcher.
 */
public final class ContextKeys {
    public static final Object INSTANCE = new Object();

    private ContextKeys() {
    }
}

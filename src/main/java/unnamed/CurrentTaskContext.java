package unnamed;

/** The current thread's {@link k9c}. */
public final class CurrentTaskContext {
    private static final ThreadLocal<k9c> CURRENT = new ThreadLocal<>();

    private CurrentTaskContext() {
    }

    /** The current context, or the root one when none is attached. */
    public static k9c a() {
        k9c current = CURRENT.get();
        return current != null ? current : k9c.ROOT;
    }

    /** Makes context current and returns the one it replaces. */
    public static k9c attach(k9c context) {
        k9c previous = a();
        CURRENT.set(context);
        return previous;
    }
}

package unnamed;

/** The current thread's {@link PropagatedContext}. */
public final class CurrentTaskContext {
    private static final ThreadLocal<PropagatedContext> CURRENT = new ThreadLocal<>();

    private CurrentTaskContext() {
    }

    /** The current context, or the root one when none is attached. */
    public static PropagatedContext a() {
        PropagatedContext current = CURRENT.get();
        return current != null ? current : PropagatedContext.ROOT;
    }

    /** Makes context current and returns the one it replaces. */
    public static PropagatedContext attach(PropagatedContext context) {
        PropagatedContext previous = a();
        CURRENT.set(context);
        return previous;
    }
}

package unnamed;

/** The context with no elements, that a scope is made with when nothing else is given. */
public final class EmptyScopeContext implements CoroutineContext {
    public static final EmptyScopeContext INSTANCE = new EmptyScopeContext();

    private EmptyScopeContext() {
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}

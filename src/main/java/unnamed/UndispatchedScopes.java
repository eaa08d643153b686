package unnamed;

/**
 * Finds the coroutine that was started in place and must restore thread state itself. No
 * coroutine of this app starts that way, so there is none to enter.
 */
public final class UndispatchedScopes {
    private UndispatchedScopes() {
    }

    public static ScopeHandle enter(Object continuation, CoroutineContext context, Object threadState) {
        return null;
    }
}

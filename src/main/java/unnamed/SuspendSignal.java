package unnamed;

/** The marker that a suspending call returns when it will resume later. */
public final class SuspendSignal {
    public static final Object COROUTINE_SUSPENDED = CoroutineMarkers.COROUTINE_SUSPENDED;

    private SuspendSignal() {
    }
}

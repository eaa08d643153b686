package unnamed;

/**
 * The state a suspending report keeps across a suspension; COROUTINE_SUSPENDED is the marker a
 * suspending call returns when it will answer later.
 */
public final class SuspendState {
    public static final Object COROUTINE_SUSPENDED = CoroutineMarkers.COROUTINE_SUSPENDED;

    public Object value;
}

package unnamed;

/**
 * A suspending function's state machine, re-entered with its continuation when it resumes; the
 * resumed step hands on the result the continuation was resumed with. COROUTINE_SUSPENDED is the
 * marker a suspending call returns when it will answer later.
 */
public class CoroutineState {
    public static final CoroutineState COROUTINE_SUSPENDED = new CoroutineState();

    public Object continueWith(Object argument, ResumableContinuation3 continuation) {
        return continuation.result;
    }

    public Object execute(boolean restart, ResumableContinuation4 continuation) {
        return continuation.result;
    }
}

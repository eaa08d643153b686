package unnamed;

/** The markers of suspending calls: COROUTINE_SUSPENDED is returned by a call that will resume later. */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}

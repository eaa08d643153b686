package unnamed;

/**
 * Suspend functions that CoroutineStateMachine and ResumableContinuation2 go back into when
 * they resume. Their bodies are not part of the program and nothing starts them, so a resume can
 * only come before any call, which a suspend function refuses.
 */
public final class SuspendCalls {
    private SuspendCalls() {
    }

    public static Object invoke(Object flow, long timeout, Object collector, ContinuationBase continuation) {
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }

    public static Object run(Object first, Object second, Object third, Object fourth, ContinuationBase continuation) {
        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
    }
}

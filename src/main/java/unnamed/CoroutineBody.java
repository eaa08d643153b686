package unnamed;

/**
 * The body of a suspend function that its continuations go back into when they resume: each
 * passes itself (invoke from a CoroutineState2, execute from a SuspendContinuation4).
 */
public interface CoroutineBody {
    Object invoke(CoroutineState2 continuation);

    Object execute(SuspendContinuation4 continuation);
}

package unnamed;

/**
 * The owner of suspend functions that its continuations go back into when they resume, each
 * passing itself last.
 */
public interface ContinuationOwner {
    Object resume(ContinuationWrapper continuation);

    Object resume(Object first, long timeout, Object second, ResumeContinuation continuation);
}

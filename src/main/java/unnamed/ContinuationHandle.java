package unnamed;

/** A continuation that waits for a nested collect to finish. */
public interface ContinuationHandle extends ResumeWithContinuation {
}

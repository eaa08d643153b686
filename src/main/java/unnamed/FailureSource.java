package unnamed;

/** A finished computation that can tell its failure without throwing; null when it did not fail. */
public interface FailureSource {
    Throwable getFailure();
}

package unnamed;

/** The scope entry a SuspendContinuationNested keeps across a suspension. */
public interface ScopeEntry {
}

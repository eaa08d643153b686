package unnamed;

/** The collector state a SuspendContinuationNested keeps across a suspension. */
public interface CollectState {
}

package unnamed;

/** The owner of the state a SuspendContinuation2 keeps across a suspension. */
public interface StateOwner {
}

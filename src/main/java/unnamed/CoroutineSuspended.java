package unnamed;

/** The state of a waiting continuation that has not completed yet. */
public interface CoroutineSuspended {
}

package unnamed;

/** The experiment ids sent with a logged event (clear and encrypted); compared by value. */
public abstract class ExperimentKey {
}

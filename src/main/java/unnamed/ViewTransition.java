package unnamed;

/** A transition of a view that a ViewTransitionHandler made from a gesture. */
public interface ViewTransition {
}

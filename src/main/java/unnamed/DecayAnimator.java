package unnamed;

/** Runs a fling from a start value and velocity, calling onFrame with the state of each frame. */
public interface DecayAnimator {
    Object animateFling(AnimationScope scope, Float initialValue, Float initialVelocity, CollectionPredicate onFrame, SuspendContinuation continuation);
}

package unnamed;

/** The scope an animation runs in: what drives a fling's frames (DecayAnimator.animateFling). */
public interface AnimationScope {
}

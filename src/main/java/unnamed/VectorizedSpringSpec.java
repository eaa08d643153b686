package unnamed;

/** A spring spec bound to vectors: damping ratio, stiffness and the vector below which it rests. */
public final class VectorizedSpringSpec implements VectorizedAnimationSpec {

    public final float dampingRatio;
    public final float stiffness;
    public final AnimationVector visibilityThreshold;

    public VectorizedSpringSpec(float dampingRatio, float stiffness, AnimationVector visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}

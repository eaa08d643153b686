package unnamed;

/** A spring spec bound to vectors: damping ratio, stiffness and the vector below which it rests. */
public final class iia implements VectorizedAnimationSpec {

    public final float dampingRatio;
    public final float stiffness;
    public final AnimationVector visibilityThreshold;

    public iia(float dampingRatio, float stiffness, AnimationVector visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}

package unnamed;

/** A spring that animates a value: its damping ratio and stiffness, and when it counts as settled. */
public final class SpringConfig implements AnimSpec, MotionSpec {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public SpringConfig(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}

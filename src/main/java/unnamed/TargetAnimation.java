package unnamed;

/** An animation from a start value, at a start velocity, to a target value, following its spec. */
public final class TargetAnimation {
    public final AnimSpec spec;
    public final EndpointPair converter;
    public final Object initialValue;
    public final Object targetValue;
    public final AnimVector initialVelocity;

    public TargetAnimation(AnimSpec spec, EndpointPair converter, Object initialValue, Object targetValue,
            AnimVector initialVelocity) {
        this.spec = spec;
        this.converter = converter;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.initialVelocity = initialVelocity;
    }
}

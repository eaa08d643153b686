package unnamed;

/**
 * The state of an animated value: the value (observable), its velocity as a vector (zero when
 * none is given) and the time of the last frame, Long.MIN_VALUE while no frame has run.
 */
public final class AnimationHolder {
    public final EndpointPair converter;
    public final MutableValue valueState;
    public final AnimVector velocity;
    public long lastFrameTime = Long.MIN_VALUE;
    public final int flags;

    public AnimationHolder(EndpointPair converter, Object initialValue, AnimVector velocity, int flags) {
        this.converter = converter;
        this.valueState = StateFactory.mutableValueOf(initialValue);
        if (velocity == null) {
            velocity = ((AnimVector) converter.first.invoke(initialValue)).newVector();
        }
        this.velocity = velocity;
        this.flags = flags;
    }
}

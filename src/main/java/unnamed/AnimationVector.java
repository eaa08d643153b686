package unnamed;

/** An animation vector: the components an animated value is moved along. */
public abstract class AnimationVector {
}

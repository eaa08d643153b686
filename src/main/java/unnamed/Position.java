package unnamed;

/** The keyframes of an animated value of a shape, such as its position, made into an animation. */
public interface Position {
    Animation2 createAnimation();
}

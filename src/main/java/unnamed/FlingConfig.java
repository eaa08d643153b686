package unnamed;

/** How a list goes on moving after a fling: given the release velocity, the velocity left over. */
public interface FlingConfig {
    float performFling(float initialVelocity);
}

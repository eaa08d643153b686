package unnamed;

/**
 * An exponential decay: velocity falls by e^(-friction * seconds), so a fling slows down and
 * stops on its own.
 */
public final class DecaySpec {
    public final float friction;

    public DecaySpec(float friction) {
        this.friction = friction;
    }
}

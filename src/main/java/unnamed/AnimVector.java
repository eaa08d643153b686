package unnamed;

/** The components of an animated value as floats, which an animation moves one by one. */
public abstract class AnimVector {
    public abstract int size();

    public abstract float get(int index);

    public abstract void set(float value, int index);

    /** Sets every component to 0. */
    public abstract void reset();

    /** A new vector of the same size, all 0. */
    public abstract AnimVector newVector();
}

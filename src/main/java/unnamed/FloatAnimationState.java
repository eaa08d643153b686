package unnamed;

/** A running float animation: where it is and how fast it moves. */
public final class FloatAnimationState {
    public float value;
    public float velocity;
}

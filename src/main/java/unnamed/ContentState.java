package unnamed;

/** The state a composed slider keeps between compositions: its current value. */
public final class ContentState {
    public float value;
}

package unnamed;

/** Reads a float value when asked. */
public interface ValueFunction {
    float invoke();
}

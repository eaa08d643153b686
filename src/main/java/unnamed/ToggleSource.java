package unnamed;

/**
 * A node that adds semantics (or draws) into a configuration. forward and draw hand the
 * configuration to it; getEnabled (also isSourceEnabled, isActive) says whether its children's
 * semantics merge into it and getReadOnly (also C0) whether they are cleared. Each default hands
 * on to the next, and both answer false at the end.
 */
public interface ToggleSource {
    default void forward(ConfigHolder2 config) {
        draw(config);
    }

    default void draw(ConfigHolder2 config) {
    }

    default boolean getEnabled() {
        return isSourceEnabled();
    }

    default boolean isSourceEnabled() {
        return isActive();
    }

    default boolean isActive() {
        return false;
    }

    default boolean getReadOnly() {
        return C0();
    }

    default boolean C0() {
        return false;
    }
}

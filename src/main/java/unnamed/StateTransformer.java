package unnamed;

/** Writes its value into a state message being built. */
public interface StateTransformer {
    void writeProfileState(StateBuilder builder);
}

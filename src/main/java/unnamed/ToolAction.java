package unnamed;

/** An action a tool runs after a delegated click; step says which step to perform. */
public interface ToolAction {
    void perform(int step);
}

package unnamed;

/** An action that runs when told to execute. */
public interface ExecutableFlag {
    void execute();
}

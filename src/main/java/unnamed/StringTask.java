package unnamed;

/** Runs with a text and reports how it went. */
public interface StringTask {
    ExecuteStatus execute(String input);
}

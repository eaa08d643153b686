package unnamed;

/** Collects the user's input while it runs. */
public interface InputCollector {
}

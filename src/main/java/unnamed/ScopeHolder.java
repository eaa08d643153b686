package unnamed;

/**
 * A scope with the queue its requests wait in.
 */
public class ScopeHolder {
    public TaskQueue taskQueue;
}

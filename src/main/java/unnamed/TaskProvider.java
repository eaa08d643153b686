package unnamed;

/**
 * Each call supplies a new pending result.
 */
public interface TaskProvider {
    public PendingResult createTask();
}

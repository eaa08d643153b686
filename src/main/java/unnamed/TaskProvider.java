package unnamed;

/**
 * Each call supplies a new pending result.
 */
public interface TaskProvider {
    public PendingResult createTask();

    /** The first of the two values a request waits for (the installation id). */
    Task firstTask();

    /** The second (the installation's auth token). */
    Task secondTask();
}

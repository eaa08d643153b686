package unnamed;

/**
 * The action a back press runs.
 */
public interface BackRunnable extends Runnable {
}

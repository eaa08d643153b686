package unnamed;

/**
 * Tells the app's lifecycle when its last activity has paused or stopped: counts the activities
 * started and resumed, and remembers whether pause and stop were already sent.
 */
public final class StopWatcher {

    public final ActionTarget registry;
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    public StopWatcher(ActionTarget registry) {
        this.registry = registry;
    }
}

package unnamed;

/**
 * Runs its action once: the first run marks the shared flag handled and runs the action, later
 * runs do nothing.
 */
public class TaskWithContext implements Runnable {
    public final boolean[] handled;
    public final Runnable action;
    public final byte kind;

    public TaskWithContext(boolean[] handled, Runnable action, byte kind) {
        this.handled = handled;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (handled[0]) {
            return;
        }
        handled[0] = true;
        if (action != null) {
            action.run();
        }
    }
}

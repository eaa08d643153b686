package unnamed;

/**
 * Runs a task on behalf of its caller, such as inside a database transaction; kind tells the
 * callers apart.
 */
public class TypedRunnable implements Runnable {
    public final Runnable task;
    public final byte kind;

    public TypedRunnable(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}

package unnamed;

/** The work of a future task, which interruptTask interrupts while it runs. */
public abstract class TaskRunnable3 implements Runnable {
    private volatile Thread runner;

    @Override
    public final void run() {
        runner = Thread.currentThread();
        try {
            runTask();
        } finally {
            runner = null;
        }
    }

    /** The work itself. */
    protected abstract void runTask();

    public final void interruptTask() {
        Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }
}

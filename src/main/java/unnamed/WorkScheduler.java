package unnamed;

/**
 * Runs background work on one worker thread, which it creates on first use. Code that must run
 * there checks with checkOnWorkerThread.
 */
public class WorkScheduler {

    public static final WorkScheduler DEFAULT = new WorkScheduler();

    public volatile Thread worker;

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}

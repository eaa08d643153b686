package unnamed;

/** Runs a task on a thread named for the logs, then restores the thread's name. */
public final class NamedRunnable implements Runnable {
    public final Runnable task;
    public final String name;

    public NamedRunnable(Runnable task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String previous = thread.getName();
        thread.setName(name);
        try {
            task.run();
        } finally {
            thread.setName(previous);
        }
    }
}

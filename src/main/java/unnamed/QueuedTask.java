package unnamed;

/**
 * A named unit of work for a task queue, run on the queue's worker under the task's name. run
 * returns the delay before the next run, or -1 when the task is done. primary is the future a
 * chain of queued futures starts from; none has started while it is null.
 */
public class QueuedTask {

    public static ObservableFuture primary;

    public final byte kind;
    public final Object target;
    public String name;
    public TaskOwner owner;
    public boolean processed;

    public QueuedTask(EventRepository repository, byte kind) {
        this.kind = kind;
        this.target = repository;
        this.name = "QueuedTask" + kind;
    }

    /** A task that stands for target in a queue, under name. */
    public QueuedTask(Object target, String name) {
        this.kind = 0;
        this.target = target;
        this.name = name;
    }

    public void process() {
        processed = true;
    }

    public long run() {
        process();
        return -1L;
    }
}

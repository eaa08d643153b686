package unnamed;

/**
 * The state of one load that several requests wait on: its sources and handlers, the requests
 * (tasks) registered for it, the loaded resource held in pool with a count of its users, and the
 * load's state. signalAll wakes threads waiting for a change.
 */
public class WorkStateHolder {

    /** The loaded resource, released by each user it was handed to. */
    public static final class Pool {
        public Object resource;
        public int acquired;

        public synchronized void acquire() {
            acquired++;
        }

        public synchronized void release() {
            if (acquired > 0) {
                acquired--;
            }
        }
    }

    public final DataSource firstSource;
    public final DataSource secondSource;
    public final DataSource thirdSource;
    public final DataSource fourthSource;
    public final EventHandler firstHandler;
    public final EventHandler secondHandler;
    public final WorkConfig config;
    public final TaskList taskList = new TaskList();
    public final TaskList tasks = taskList;
    public final Pool pool = new Pool();
    public Object state;

    public WorkStateHolder(DataSource firstSource, DataSource secondSource, DataSource thirdSource, DataSource fourthSource,
                           EventHandler firstHandler, EventHandler secondHandler, WorkConfig config) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.config = config;
    }

    /** Holds the resource once more for each request still registered. */
    public synchronized void refresh() {
        for (int i = 0; i < taskList.items.size(); i++) {
            pool.acquire();
        }
    }

    public synchronized void removeTask(WorkTask task) {
        taskList.items.remove(new WorkQueueKey(task, MainExecutor.instance));
    }

    public synchronized void signalAll() {
        notifyAll();
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Runs background work: each piece of work, by id, has its runner while it runs and the requests
 * waiting for it. When a runner ends, the listeners hear of it. Everything is guarded by lock.
 */
public final class WorkProcessor {

    public static final String TAG = "Processor";

    /** Runs a body inside one database transaction and returns what it returns. */
    public interface Transactions {
        Object runInTransaction(Callable<?> body);
    }

    /** The executors work is handed to; {@code executor} runs completion callbacks. */
    public static final class Executors {
        public final CallbackExecutor executor;

        public Executors(CallbackExecutor executor) {
            this.executor = executor;
        }
    }

    public final Object lock = new Object();
    public final ArrayList<WorkDoneListener> listeners = new ArrayList<>();
    public final HashMap<String, WorkRunner> enqueuedWorks = new HashMap<>();
    public final HashMap<String, Set<WorkToken>> pendingWorks = new HashMap<>();
    public final Object configuration;
    public final Object workDatabase;
    public final Executors taskExecutor;
    public final Transactions workSpecDao;

    public WorkProcessor(Object configuration, Object workDatabase, Executors taskExecutor, Transactions workSpecDao) {
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workSpecDao;
    }

    /** The runner of the work with this id, or null when it is not running. */
    public final WorkRunner getWorker(String id) {
        synchronized (lock) {
            return enqueuedWorks.get(id);
        }
    }

    /** Non-null while the work with this id is enqueued. */
    public final WorkRunner isEnqueued(String id) {
        return getWorker(id);
    }

    public final void removeWorker(String id) {
        synchronized (lock) {
            enqueuedWorks.remove(id);
            pendingWorks.remove(id);
        }
    }

    /** Gives up a request that cannot run; its listeners hear that it is done, not to run again. */
    public final void removeWork(WorkSpecKey spec) {
        synchronized (lock) {
            WorkId id = WorkIds.idOf(spec);
            for (WorkDoneListener listener : listeners) {
                listener.onWorkDone(id, false);
            }
        }
    }
}

package unnamed;

import java.util.concurrent.Executor;

/** Makes tasks for keys and runs the work queued for them on its executor. */
public final class ProviderFactory2 {

    /** The key whose task is current. */
    public static final class Handler {
        public Object currentKey;
    }

    public final Handler handler = new Handler();
    public final Executor executor;

    public ProviderFactory2(Executor executor) {
        this.executor = executor;
    }

    public ProviderTask obtainTask(TaskKey key) {
        return new ProviderTask(key);
    }

    /** Runs work for the task; code names the kind of work and is not otherwise used. */
    public void enqueue(ProviderTask task, int code, WrappedTask work) {
        executor.execute(work);
    }
}

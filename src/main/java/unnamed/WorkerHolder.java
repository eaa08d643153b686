package unnamed;

/** A worker and the executor its work runs on. */
public class WorkerHolder {
    public SafeExecutor executor;
}

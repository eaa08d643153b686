package unnamed;

/** Where a request runs: its payload, task runner and executor. */
public final class RequestContext {
    public Payload payload;
    public TaskRunner taskRunner;
    public SafeExecutor executor;
}

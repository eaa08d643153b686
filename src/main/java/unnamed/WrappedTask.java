/*
 * When run, asks its refresh request to refresh the provider task it was built with, so the
 * refresh can be posted to any executor.
 */
package unnamed;

/** Runs a refresh request for a task. */
public final class WrappedTask implements Runnable {
    public final ProviderTask task;
    public final RefreshRequest request;
    public final byte kind;

    public WrappedTask(ProviderTask task, RefreshRequest request, byte kind) {
        this.task = task;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.refresh(task);
    }
}

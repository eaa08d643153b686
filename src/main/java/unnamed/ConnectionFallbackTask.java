package unnamed;

/**
 * Queued when there is no network for an event upload: the upload is scheduled again for when
 * the scheduler next runs, as the following attempt.
 */
public final class ConnectionFallbackTask extends QueuedTask {

    public final ConnectionTask task;
    public final ConnectionRequest request;
    public final int attempt;

    public ConnectionFallbackTask(ConnectionTask task, ConnectionRequest request, int attempt) {
        super((EventRepository) task.eventRepository, (byte) 2);
        this.task = task;
        this.request = request;
        this.attempt = attempt;
    }

    @Override
    public void process() {
        super.process();
        ((SharedHelper) task.scheduler).scheduleUpload(request, attempt + 1, false);
    }
}

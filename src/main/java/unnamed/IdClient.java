package unnamed;

import android.content.Context;

/** Gives the app's advertising id: Play services are not part of this build, so the task fails. */
public final class IdClient {
    public final Context context;
    public final AvailabilityChecker clock;

    public IdClient(Context context, AvailabilityChecker clock) {
        this.context = context.getApplicationContext();
        this.clock = clock;
    }

    public PendingTask requestId() {
        PendingTask task = new PendingTask();
        task.setException(new ServiceMissingException("Play services are not available"));
        return task;
    }
}

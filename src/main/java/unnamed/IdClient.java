package unnamed;

import android.content.Context;
import android.provider.Settings;

/** Gives the app's advertising id: Play services are not part of this build, so the task fails. */
public final class IdClient {
    public final Context context;
    public final AvailabilityChecker clock;

    public IdClient(Context context, AvailabilityChecker clock) {
        this.context = context.getApplicationContext();
        this.clock = clock;
    }

    public PendingTask requestId() {
        return PendingTask.forException(new ServiceMissingException("Play services are not available"));
    }
}

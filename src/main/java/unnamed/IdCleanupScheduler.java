package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/** The once-a-day cleanup of stored ids; one per process (instance). */
public final class IdCleanupScheduler {
    public static IdCleanupScheduler instance;

    public final int kind;
    public ScheduledExecutorService scheduler;
    public ExecutorService executor;
    public Context context;

    public IdCleanupScheduler(int kind) {
        this.kind = kind;
    }
}

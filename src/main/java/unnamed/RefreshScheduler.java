package unnamed;

import android.content.Context;

/**
 * A refresh of the launcher's widgets, scheduled at most once at a time (scheduled, under lock);
 * generation counts the refreshes asked for.
 */
public final class RefreshScheduler {
    public static final Object lock = new Object();
    public static boolean scheduled;
    public static volatile Context context;
    public static volatile int generation;

    private RefreshScheduler() {
    }
}

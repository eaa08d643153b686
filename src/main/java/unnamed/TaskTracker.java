package unnamed;

import android.os.SystemClock;

/** Stand-in for the ads SDK's task timing: start records when the tracked work began. */
public class TaskTracker {
    public static volatile long startedAt;

    public static void start() {
        startedAt = SystemClock.elapsedRealtime();
    }
}

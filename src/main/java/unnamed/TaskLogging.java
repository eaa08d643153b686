package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The log lines of the task queue: the queue, what happened, and the task. */
public final class TaskLogging {
    private TaskLogging() {
    }

    public static void log(Logger logger, QueuedTask task, TaskOwner owner, String message) {
        logger.log(Level.FINE, owner + " " + String.format("%-22s", message) + ": " + task.name);
    }

    /** A duration in nanoseconds, rounded to µs, ms or s, six characters wide. */
    public static String formatNanos(long nanos) {
        String text;
        if (nanos <= -999_500_000L) {
            text = (nanos - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (nanos <= -999_500L) {
            text = (nanos - 500_000L) / 1_000_000L + " ms";
        } else if (nanos <= 0L) {
            text = (nanos - 500L) / 1_000L + " µs";
        } else if (nanos < 999_500L) {
            text = (nanos + 500L) / 1_000L + " µs";
        } else if (nanos < 999_500_000L) {
            text = (nanos + 500_000L) / 1_000_000L + " ms";
        } else {
            text = (nanos + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format("%6s", text);
    }
}

package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Options handed to an operation when it starts (none are set by default), and small helpers:
 * title-casing a character, waiting out a future, passing on an async result.
 */
public class StringCaseUtils {
    /** The title-case form of a character, e.g. the single letter for a ligature such as "ǆ". */
    public static String titlecase(char c) {
        char title = Character.toTitleCase(c);
        if (title != Character.toUpperCase(c)) {
            return String.valueOf(title);
        }
        return String.valueOf(c).toUpperCase(java.util.Locale.ROOT);
    }

    /**
     * Waits for the future without giving up on interruption (the interrupt is restored after)
     * and returns its value; a failure comes as ExecutionException.
     */
    public static Object awaitResult(PendingFuture future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The result itself: an async result is already the future its caller hands on. */
    public static AsyncResult wrap(AsyncResult result) {
        return result;
    }
}

/*
 * Tracks an optional absolute deadline in System.nanoTime units and a separate timeout duration in
 * nanoseconds; throwIfReached checks the thread's interrupt flag and then the deadline.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final NoTimeout NONE =
            new NoTimeout();

    public boolean deadlineSet;
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout() {}

    public Timeout clearDeadline() {
        this.deadlineSet = false;
        return this;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0;
        return this;
    }

    public long getDeadlineNanos() {
        if (this.deadlineSet) {
            return this.deadlineNanos;
        }
        // Callers must check hasDeadline first; without a deadline this reports a failed state.
        AdLogger.failState("No deadline");
        return 0;
    }

    public Timeout setDeadline(long deadline) {
        this.deadlineSet = true;
        this.deadlineNanos = deadline;
        return this;
    }

    public boolean hasDeadline() {
        return this.deadlineSet;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }

        if (this.deadlineSet) {
            // Comparing the difference rather than the two values keeps the check right when
            // nanoTime wraps.
            if (this.deadlineNanos - System.nanoTime() <= 0) {
                throw new InterruptedIOException("deadline reached");
            }
        }
    }

    public Timeout setTimeout(long timeout) {
        TimeUnit unit = TimeUnit.MILLISECONDS;

        unit.getClass();

        // Negative timeouts are reported and null is returned.
        if (timeout < 0L) {
            AdLogger.rejectValue(ColorUtils.joinLong(timeout, "timeout < 0: "));
            return null;
        }

        // Milliseconds become nanoseconds, e.g. 1500 gives 1500000000; zero is accepted.
        this.timeoutNanos = unit.toNanos(timeout);

        return this;
    }
}

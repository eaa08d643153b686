/*
 * A future that schedules its own completion task on a TaskScheduler at construction. It reports
 * that scheduled task's delay and ordering as its own. When this future finishes, afterDone
 * cancels the scheduled delegate, using the completion state held in the inherited value field.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedScheduledFuture extends AtomicNode implements ScheduledFuture {

    public final ScheduledFuture delegate;

    public DelayedScheduledFuture(TaskScheduler taskScheduler) {
        // The scheduled task gets a reference to this future while the constructor is still
        // running.
        this.delegate = taskScheduler.schedule(new ContentInfoHolder(this, (byte) 9));
    }

    @Override
    public final void afterDone() {
        Future future = this.delegate;
        Object state = this.value;
        // Propagate the cancellation, interrupting only if this future was interrupted
        future.cancel(state instanceof CancelMarker && ((CancelMarker) state).interrupted);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Comparison goes through the delegate, so futures sort by the delegate's remaining delay.
        return this.delegate.compareTo((Delayed) obj);
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}

/*
 * Pairs a Runnable with a time and orders instances by that time, earliest first.
 */
package unnamed;

public final class DelayedRunnable implements Comparable {
    public final Runnable task;
    public final long scheduledTime;

    public DelayedRunnable(Runnable runnable, long j) {
        this.task = runnable;
        this.scheduledTime = j;
    }

    @Override
    public final int compareTo(Object obj) {
        // Long.compare avoids the overflow that subtracting longs can cause; a non-DelayedRunnable
        // argument throws ClassCastException.
        return Long.compare(this.scheduledTime, ((DelayedRunnable) obj).scheduledTime);
    }
}

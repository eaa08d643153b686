/*
 * Adds the four scheduling methods of ScheduledExecutorService to a SafeExecutor by forwarding
 * each one, unchanged, to the same executor given to the SafeExecutor constructor. Scheduled work
 * therefore goes straight to the delegate and returns its own futures. Calls not overridden here,
 * such as execute or submit, take SafeExecutor's behaviour.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** A SafeExecutor over a scheduled executor, which keeps its scheduling. */
public final class ScheduledExecutorWrapper extends SafeExecutor implements ScheduledExecutorService {
    /**
     * The same object handed to super, kept with its scheduled type so the overrides below can
     * reach it.
     */
    public final ScheduledExecutorService scheduled;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
        super(delegate);
        this.scheduled = delegate;
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return scheduled.schedule(command, delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return scheduled.schedule(callable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return scheduled.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return scheduled.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}

/*
 * Lets chaining code treat any ListenableFuture as a ChainedFuture; an object that already is one
 * passes through unchanged.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future that further steps are chained onto (through RoomQueryHelper). */
public interface ChainedFuture extends PendingResult {

    /** The future itself when it is one already; otherwise a ChainedFuture that forwards to it. */
    static ChainedFuture from(Object future) {
        if (future instanceof ChainedFuture) {
            return (ChainedFuture) future;
        }
        // Anything that is neither kind fails this cast with a ClassCastException.
        ListenableFuture source = (ListenableFuture) future;
        // Every method forwards to the source, so listeners, cancellation and results all belong
        // to the wrapped future, and the wrapper keeps no state of its own.
        return new ChainedFuture() {
            @Override
            public void addListener(Runnable runnable, Executor executor) {
                source.addListener(runnable, executor);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return source.cancel(mayInterruptIfRunning);
            }

            @Override
            public boolean isCancelled() {
                return source.isCancelled();
            }

            @Override
            public boolean isDone() {
                return source.isDone();
            }

            @Override
            public Object get() throws InterruptedException, ExecutionException {
                return source.get();
            }

            @Override
            public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
                return source.get(timeout, unit);
            }
        };
    }
}

/*
 * Puts the same result value under the key gs in every signal map it fills, whichever fill method
 * is called. createTask schedules the background job at most once, and only while the store is
 * enabled, by submitting a DispatchCallable of kind 21 to the executor. In every other case it
 * returns QueuedTask.primary.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignalsProvider implements SignalSource, TaskProvider2 {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final Context context;
    public final SignalConfig config;
    public final SafeExecutor executor;
    public final SignalStore store;
    /**
     * Starts as QueuedTask.primary and is not reassigned in this class.
     */
    public ObservableFuture result = QueuedTask.primary;

    public SignalsProvider(Context context, SafeExecutor executor, SignalStore signalStore, SignalConfig config) {
        this.context = context;
        this.config = config;
        this.executor = executor;
        this.store = signalStore;
    }

    @Override
    public final void fillSignals(HashMap hashMap) {
        hashMap.put("gs", result);
    }

    @Override
    public final void fillExtraSignals(HashMap hashMap) {
        hashMap.put("gs", result);
    }

    @Override
    public final void fillViewSignals(final HashMap hashMap, Context context, View view) {
        hashMap.put("gs", result);
    }

    @Override
    public final ObservableFuture createTask() {
        // Only the first call schedules the work.
        if (this.started.getAndSet(true) || !this.store.isEnabled()) {
            // started is set by getAndSet even when the store is disabled, so once a call has
            // found the store off, later calls never schedule the work either.
            return QueuedTask.primary;
        }
        final DispatchCallable callable = new DispatchCallable(this, (byte) 21);
        return executor.submit(callable);
    }
}

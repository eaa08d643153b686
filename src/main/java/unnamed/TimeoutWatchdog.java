/*
 * Background thread that calls a target's onTimeout once if a latch is not counted down within the
 * time limit. The constructor assigns every field before it starts itself, so run sees them set.
 * The target is held weakly so the watchdog does not keep it alive, and nothing fires if the
 * target has been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final WeakReference listenerRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;

    public TimeoutWatchdog(TimeoutTarget adLoadFuture, long timeoutMillis) {
        this.listenerRef = new WeakReference(adLoadFuture);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        start();
    }

    @Override
    public final void run() {
        WeakReference weakReference = this.listenerRef;
        try {
            // Counting the latch down before the deadline makes await return true, so no timeout
            // fires; an interrupt is handled the same way as a timeout.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutTarget adLoadFuture = (TimeoutTarget) weakReference.get();
                if (adLoadFuture != null) {
                    adLoadFuture.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            TimeoutTarget adLoadFuture2 = (TimeoutTarget) weakReference.get();
            if (adLoadFuture2 != null) {
                adLoadFuture2.onTimeout();
                this.timedOut = true;
            }
        }
    }
}

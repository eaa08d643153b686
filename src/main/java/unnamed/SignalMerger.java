/*
 * Merges into the target every collected future's value that is a Bundle, adds the latencies
 * bundle under "latencies", then records the end time in timings.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/** Merges the values of the collected signals into the request's bundle, with their latencies. */
public final class SignalMerger implements Runnable {

    public final ArrayList futures;
    public final Object target;
    public final Bundle timings;
    public final Bundle latencies;
    public final byte kind;

    public SignalMerger(ArrayList futures, Object target, Bundle timings, Bundle latencies, byte kind) {
        this.futures = futures;
        this.target = target;
        this.timings = timings;
        this.latencies = latencies;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A target that is not a Bundle gets nothing merged, but timings is still stamped.
        if (this.target instanceof Bundle) {
            Bundle bundle = (Bundle) this.target;
            for (Object future : this.futures) {
                // A future that was never set still has a null value, which fails the instanceof
                // check and is skipped.
                Object value = ((SignalFuture) future).value;
                if (value instanceof Bundle) {
                    // PutAll overwrites same-named keys, so a later future in the list wins over
                    // an earlier one.
                    bundle.putAll((Bundle) value);
                }
            }
            bundle.putBundle("latencies", this.latencies);
        }
        if (this.timings != null) {
            this.timings.putLong("signals-end", System.currentTimeMillis());
        }
    }
}

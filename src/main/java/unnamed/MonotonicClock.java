/*
 * Chooses a clock provider once, at class load: kind 0 when nanosecond elapsed time can be called,
 * otherwise kind 1 after probing millisecond time.
 */
package unnamed;

import android.os.SystemClock;

public abstract class MonotonicClock {
    public static final ToolViews clock;

    static {
        ToolViews provider = null;
        try {
            SystemClock.elapsedRealtimeNanos();
            provider = new ToolViews((byte) 0);
        } catch (Throwable ignored) {
            SystemClock.elapsedRealtime();
            provider = new ToolViews((byte) 1);
        }
        clock = provider;
    }
}

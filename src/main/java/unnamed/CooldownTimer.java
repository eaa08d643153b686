package unnamed;

import android.os.SystemClock;

/**
 * A cooldown: started at {@code start}, over once intervalMs has passed since; {@code lastTime}
 * is the last time read, which never goes back.
 */
public final class CooldownTimer {
    public long intervalMs;
    public long lastTime;
    public long start;
    public boolean done;
    public Object clock;

    public CooldownTimer(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /** Starts the cooldown at the first check. */
    public void prepare() {
        if (start == 0L) {
            start = SystemClock.elapsedRealtime();
        }
    }

    /** Whether time has come at or past start. */
    public boolean hasElapsed(long start, long time) {
        return time >= start;
    }

    /** The clock's time now, but never before last. */
    public static long nextTime(Object clock, long last) {
        return Math.max(SystemClock.elapsedRealtime(), last);
    }
}

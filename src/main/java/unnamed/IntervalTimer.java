package unnamed;

import android.os.SystemClock;

/** Says whether at least one interval has passed since it last said yes. */
public final class IntervalTimer {
    public final byte kind;
    public final long intervalMillis;
    public long lastMillis;

    public IntervalTimer(long intervalMillis, byte kind) {
        this.kind = kind;
        this.intervalMillis = intervalMillis;
    }

    public boolean elapsed() {
        long now = SystemClock.elapsedRealtime();
        if (lastMillis == 0L || now - lastMillis >= intervalMillis) {
            lastMillis = now;
            return true;
        }
        return false;
    }
}

package unnamed;

import android.os.SystemClock;

/** The uptime clock that logged events are stamped with. */
public final class UptimeClock implements TimeSource {
    public final byte kind;

    public UptimeClock(byte kind) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}

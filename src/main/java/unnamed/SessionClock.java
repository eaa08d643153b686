package unnamed;

import android.os.SystemClock;

/** The clock of the app session: time since boot, in milliseconds. */
public final class SessionClock {

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}

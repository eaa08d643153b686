package unnamed;

import android.content.Context;
import android.os.SystemClock;

/** A timed span of work of a given type, begun and later ended. */
public final class TraceSpan {

    public final int type;
    public long startTime = -1;
    public long endTime = -1;

    private TraceSpan(int type) {
        this.type = type;
    }

    public static TraceSpan create(Context context, int type) {
        return new TraceSpan(type);
    }

    public void begin() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void end() {
        this.endTime = SystemClock.elapsedRealtime();
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Follows the state of a running job: while the same state stays current with the same run
 * attempt count, the callback is handed the state; a new state or a new attempt resets it.
 */
public final class WorkStateTracker {

    /** Told the job's state. */
    public interface Callback {
        void onState(WorkSpecState state);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Callback callback;
    public WorkSpecState currentState;
    public int lastRunCount;

    /** Starts following the state that is current now. */
    public void reset() {
        currentState = ZipUtils.zipState;
        lastRunCount = currentState != null ? currentState.runAttemptCount : 0;
    }

    public void apply(WorkSpecState state) {
        callback.onState(state);
    }
}

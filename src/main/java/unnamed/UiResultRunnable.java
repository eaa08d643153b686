package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Reports a move into a folder on the UI thread: a refusal's reason (a string resource, 0 for
 * none) is shown, then the listener learns whether the item moved.
 */
public final class UiResultRunnable implements Runnable {

    public final int reason;
    public final Activity activity;
    public final MoveResultListener listener;
    public final boolean moved;
    public final byte kind;

    public UiResultRunnable(int reason, Activity activity, MoveResultListener listener, boolean moved, byte kind) {
        this.reason = reason;
        this.activity = activity;
        this.listener = listener;
        this.moved = moved;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (reason != 0) {
            Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onMoveResult(moved);
        }
    }
}

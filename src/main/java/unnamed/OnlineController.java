package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Future;

/**
 * The online game screen: its state (0 idle, 2 joining, 3 in a game), the request in flight, and
 * the status line that says what is going on.
 */
public final class OnlineController {

    public final View rootView;
    public final TextView statusView;
    public int state;
    public Future<?> pending;

    public OnlineController(View rootView, TextView statusView) {
        this.rootView = rootView;
        this.statusView = statusView;
    }

    /** Drops the request still in flight, so its answer is not acted on. */
    public final void cancelPending() {
        if (pending != null) {
            pending.cancel(true);
            pending = null;
        }
    }

    public final String formatString(Object[] args, int resId) {
        return rootView.getContext().getString(resId, args);
    }

    public final void showStatus(int titleRes, String message) {
        statusView.setText(rootView.getContext().getString(titleRes) + ": " + message);
    }
}

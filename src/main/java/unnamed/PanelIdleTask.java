package unnamed;

import android.os.MessageQueue;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.panel.SearchPanel;

/**
 * Work left for when the main thread is idle, run once: kind 3 runs the main screen's deferred
 * start-up, kind 4 fills the search panel's results.
 */
public final class PanelIdleTask implements MessageQueue.IdleHandler {
    public final Object target;
    public final byte kind;

    public PanelIdleTask(ActivityTask task, byte kind) {
        this.target = task;
        this.kind = kind;
    }

    public PanelIdleTask(SearchPanel panel, byte kind) {
        this.target = panel;
        this.kind = kind;
    }

    @Override
    public boolean queueIdle() {
        if (kind == 4) {
            SearchPanel panel = (SearchPanel) target;
            if (panel.isAttachedToWindow()) {
                panel.refreshResults();
            }
        } else {
            MainActivity activity = (MainActivity) ((ActivityTask) target).third;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.runDeferredStartup();
            }
        }
        return false;
    }
}

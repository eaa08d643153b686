package unnamed;

import android.view.ViewTreeObserver;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Waits for the home screen's first frame: the activity reports it fully drawn and the listener
 * removes itself (later, as a draw listener cannot be removed while it is being called).
 */
public final class MainDrawListener implements ViewTreeObserver.OnDrawListener {

    public final MainActivity activity;
    public boolean drawn;

    public MainDrawListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDraw() {
        if (drawn) {
            return;
        }
        drawn = true;
        activity.reportFullyDrawn();
        activity.rootLayout.post(new TaskRunner3(this, (byte) 3));
    }
}

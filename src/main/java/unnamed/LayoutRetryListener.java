package unnamed;

import android.view.View;

/** Reruns a task once the view it waits on has been laid out with a size, then stops listening. */
public final class LayoutRetryListener implements View.OnLayoutChangeListener {
    public final Runnable task;
    public final byte kind;

    public LayoutRetryListener(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.removeOnLayoutChangeListener(this);
            task.run();
        }
    }
}

package unnamed;

import android.view.View;

/** Kind 6 runs its task once the view it listens to is attached to a window. */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final Runnable task;
    public final byte kind;

    public AttachListener(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        task.run();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}

package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/** Kind 6: while the view it listens to is attached, its task is a back callback of the view's screen. */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final Runnable task;
    public final byte kind;

    public AttachListener(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ComponentActivity activity = (ComponentActivity) view.getContext();
        activity.getOnBackPressedDispatcher().addCallback(activity, (OnBackPressedCallback) task);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ((OnBackPressedCallback) task).remove();
    }
}

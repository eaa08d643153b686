package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/** A scale-up transition from a view into the activity it opens; current is the one running. */
public final class TransitionTask {
    public static WeakReference<TransitionTask> current;

    public final View source;

    public TransitionTask(View source) {
        this.source = source;
    }
}

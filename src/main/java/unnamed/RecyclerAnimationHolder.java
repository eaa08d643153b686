package unnamed;

import java.util.ArrayList;

/**
 * The running and waiting animations of a list's item animator: fade-ins and changes. When an
 * item's animation finishes the listener is told; once nothing runs or waits it hears that all
 * are done.
 */
public class RecyclerAnimationHolder {

    /** Told of each finished item animation, and when none is left. */
    public interface Listener {
        void onAnimationFinished(Object holder);

        void onAnimationsFinished();
    }

    public long duration = 120L;
    public long changeDuration = 250L;
    public final ArrayList animating = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public Listener listener;

    public boolean isRunning() {
        return !animating.isEmpty() || !pending.isEmpty() || !changeAnimations.isEmpty() || !changesList.isEmpty();
    }

    public void dispatchFinished(Object holder) {
        if (listener != null) {
            listener.onAnimationFinished(holder);
        }
    }

    public void dispatchFinishedWhenDone() {
        if (!isRunning() && listener != null) {
            listener.onAnimationsFinished();
        }
    }
}

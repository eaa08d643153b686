package unnamed;

import java.util.ArrayList;

/** The zoom of a scalable view; listeners hear of every change. */
public final class ScaleParams {
    public float scale = 1f;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    /** Tells each listener; {@code fromUser} says whether a gesture made the change. */
    public void notifyChanged(boolean fromUser) {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}

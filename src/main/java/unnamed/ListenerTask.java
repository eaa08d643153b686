package unnamed;

import java.util.ArrayList;

/** Keeps the tasks that attach themselves to it; each attach adds one. */
public final class ListenerTask {
    public final ArrayList<Runnable> attached = new ArrayList<>();

    public void attach(Runnable task) {
        attached.add(task);
    }
}

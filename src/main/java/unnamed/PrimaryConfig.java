package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A config with the listeners registered for its updates. */
public final class PrimaryConfig {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}

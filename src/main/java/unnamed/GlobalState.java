package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide state: whether the first frame has been drawn, so work waiting for it may start.
 */
public class GlobalState {
    private static final GlobalState INSTANCE = new GlobalState();

    public final AtomicBoolean ready = new AtomicBoolean(false);

    public static GlobalState getInstance() {
        return INSTANCE;
    }
}

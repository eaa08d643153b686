package unnamed;

import java.util.concurrent.Executor;

/** Where background tasks run: BACKGROUND is the shared work pool. */
public final class TaskDispatchers {
    public static final Executor BACKGROUND = ThreadPools.BACKGROUND;

    private TaskDispatchers() {
    }
}

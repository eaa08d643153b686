package unnamed;

import java.util.concurrent.ExecutorService;

/** Stand-in for a renamed holder of the executor (E) that wrapped tasks are submitted to. */
public final class va1 {
    public final ExecutorService E;

    public va1(ExecutorService executor) {
        this.E = executor;
    }
}

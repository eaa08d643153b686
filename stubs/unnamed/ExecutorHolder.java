package unnamed;

import java.util.concurrent.ExecutorService;

/** Stand-in for a renamed holder of the executor (E) that wrapped tasks are submitted to. */
public final class ExecutorHolder {
    public final ExecutorService E;

    public ExecutorHolder(ExecutorService executor) {
        this.E = executor;
    }
}

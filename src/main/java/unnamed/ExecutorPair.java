package unnamed;

import java.util.concurrent.Executor;

/** Two executors, and which of them runs the next step. */
public final class ExecutorPair {
    public final Executor defaultExecutor;
    public final Executor alternate;
    public boolean useAlternate;

    public ExecutorPair(Executor defaultExecutor, Executor alternate) {
        this.defaultExecutor = defaultExecutor;
        this.alternate = alternate;
    }
}

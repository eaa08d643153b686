package unnamed;

import java.util.concurrent.Callable;

/**
 * Kind 1 runs a piece of work and says whether it must be rescheduled: no worker runs it here, so
 * it never is.
 */
public final class RunnerBlock implements Callable {
    public final WorkRunner runner;
    public final Object continuation;
    public final byte kind;

    public RunnerBlock(WorkRunner runner, Object continuation, byte kind) {
        this.runner = runner;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return Boolean.FALSE;
    }
}

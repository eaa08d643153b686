package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Kind 1: runs tasks one at a time on one background thread. */
public final class SimpleExecutor implements Executor {
    public final byte kind;
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    public SimpleExecutor(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}

package unnamed;

import java.util.concurrent.Executor;

/** The executor that background work's completion callbacks run on. */
public interface CallbackExecutor extends Executor {
}

package unnamed;

import java.util.concurrent.Executor;

/** The executor the signal collection runs its callbacks on. */
public interface SignalExecutor extends Executor {
}

package unnamed;

import java.util.concurrent.Callable;

/** Stand-in for a renamed task wrapper: runs the callable and hands its result or failure to the result. */
public final class ResultSettingTask implements Runnable {
    public final Callable callable;
    public final SettableResult result;
    public final byte kind;

    public ResultSettingTask(Callable callable, SettableResult result, byte kind) {
        this.callable = callable;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            result.set(callable.call());
        } catch (Throwable t) {
            result.setException(t);
        }
    }
}

package unnamed;

import java.util.concurrent.Executor;

/** An event target with the executor its events are delivered on. */
public final class TargetWrapper {

    public final EventTarget target;
    public final Executor executor;

    public TargetWrapper(EventTarget target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }

    public void deliver(Object event) {
        this.executor.execute(() -> this.target.send(event));
    }
}

package unnamed;

import java.util.concurrent.Future;

/** A future that runs listeners on their executor once it is done. */
public interface ObservableFuture extends Future {
    void addListener(Runnable listener, Object executor);
}

package unnamed;

import java.util.concurrent.Future;

/** A future whose completion listeners run the tasks waiting on it (TaskRunner4 kind 0). */
public interface TrackedFuture extends Future {
}

package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A piece of background work with a life cycle: active until it completes or is cancelled. A
 * handler given to invokeOnCompletion runs once it completes (or, with onCancelling, once it
 * starts cancelling); running the returned Runnable removes the handler.
 */
public interface Job {
    boolean isActive();

    CancellationException getCancellationException();

    Runnable invokeOnCompletion(boolean onCancelling, Runnable handler);
}

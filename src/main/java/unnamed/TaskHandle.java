/*
 * Handle to a task that can be cancelled with a cause, awaited, iterated, or asked for its result.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface TaskHandle extends Converter {
    KeyHolder Key = KeyHolder.INSTANCE;

    void cancel(CancellationException cancellationException);

    Object getResult();

    Object await(Continuation continuation);

    ItemIterator iterator();

    Object awaitWith(WaitOptions options);
}

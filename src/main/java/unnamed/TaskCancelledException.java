/*
 * CancellationException that also carries its Owner. The field is transient, so it is not kept
 * when the exception is serialized.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TaskCancelledException extends CancellationException {
    public final transient Owner owner;
    public TaskCancelledException(final String msg, final Owner task) {
        super(msg);
        this.owner = task;
    }
}
